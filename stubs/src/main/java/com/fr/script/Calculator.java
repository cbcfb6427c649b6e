// Stand-in for the host platform: the values that templates may name; here only "date", today.
package com.fr.script;

import com.fr.general.DateUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class Calculator {
    private final Map<String, Object> values = new HashMap<>();

    public static Calculator createCalculator() {
        Calculator calculator = new Calculator();
        calculator.values.put("date", DateUtils.DATEFORMAT2.format(new Date()));
        return calculator;
    }

    public Object get(String name) {
        return values.get(name);
    }
}
