/*
 * Serves the summary text for the "memory_size" dynamic preference by reading the eMMC size and
 * formatting it; every other key goes to the base provider's lookup.
 */
package com.motorola.latam.settings.extensions;

import com.motorola.extensions.DynamicPreferenceDataProvider;

public class LatamSettingsDynamicPrefProvider extends
        DynamicPreferenceDataProvider {
    protected String getAuthority() {
        // authority for provider
        return "com.motorola.latam.settings.extensions.prefprovider";
    }

    @Override
    protected String getString(String key) {
        if (key.equals("memory_size")) { // summary for the preference
            // A size of 0 from a failed read formats to an empty summary.
            long memory_size = EMMCInfoReader.readEMMCTotalSize();
            return EMMCInfoReader.getReadableSize(memory_size, getContext());
        }
        return super.getString(key);
    }
}
