/*
 * Keeps a static registry of output formats keyed by their getFormat code. The Excel, PDF and PNG
 * providers are registered when the class loads.
 */
package com.fr.schedule.extension.finebi.output;

import com.fr.schedule.base.provider.OutputFormatProvider;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class OutputBox {
    private static Map<Integer, OutputFormatProvider<String>> map = new ConcurrentHashMap<Integer, OutputFormatProvider<String>>();


    static {
        registerOutputFormat(new OutputExcel());
        registerOutputFormat(new OutputPDF());
        registerOutputFormat(new OutputPNG());
    }

    public static void registerOutputFormat(OutputFormatProvider<String> outputFormatProvider) {
        // The first provider registered for a code is kept; later ones with the same code are
        // ignored.
        if (!map.containsKey(outputFormatProvider.getFormat())) {
            map.put(outputFormatProvider.getFormat(), outputFormatProvider);
        }
    }

    /**
     * Returns null for a code that was never registered.
     */
    public static OutputFormatProvider<String> formFormat(int key) {
        if (map.containsKey(key)) {
            return map.get(key);
        }
        return null;
    }


}
