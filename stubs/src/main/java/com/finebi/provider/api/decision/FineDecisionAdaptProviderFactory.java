// Stand-in for the host platform: hands out the BI server stand-in.
package com.finebi.provider.api.decision;

public class FineDecisionAdaptProviderFactory {
    private static final FineScheduleAdaptBIProvider PROVIDER = new FineScheduleAdaptBIProvider();

    public static FineScheduleAdaptBIProvider getScheduleAdaptBiProvider() {
        return PROVIDER;
    }

    public static FineScheduleAdaptBIProvider getDecisionAdaptBIProvider() {
        return PROVIDER;
    }
}
