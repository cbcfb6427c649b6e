// Stand-in for the host platform: replaces ${name} with the calculator's value ("" for none).
package com.fr.base;

import com.fr.script.Calculator;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TemplateUtils {
    private static final Pattern NAME = Pattern.compile("\\$\\{([^}]*)}");

    public static String render(String text) {
        return render(text, Calculator.createCalculator());
    }

    public static String render(String text, Calculator calculator) {
        Matcher matcher = NAME.matcher(text);
        StringBuffer out = new StringBuffer();
        while (matcher.find()) {
            Object value = calculator.get(matcher.group(1).trim());
            matcher.appendReplacement(out, Matcher.quoteReplacement(value == null ? "" : value.toString()));
        }
        return matcher.appendTail(out).toString();
    }
}
