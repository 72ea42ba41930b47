// Stand-in for the AdMob SDK (play-services-ads): the request settings that MobileAds applies to every request.
package com.google.android.gms.ads;

import java.util.List;

public class RequestConfiguration {
    public static class Builder {
        /** Marks devices as test devices; no ad fills either way. */
        public Builder setTestDeviceIds(List<String> deviceIds) {
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}
