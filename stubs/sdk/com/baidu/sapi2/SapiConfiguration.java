/*
 * Stand-in for the sign-in SDK (a sign-in service, not rebuilt here): its configuration. The
 * stand-in talks to no server and draws its pages natively, so of all the settings it keeps only
 * the context whose preferences hold the accounts.
 */
package com.baidu.sapi2;

import android.content.Context;

import com.baidu.sapi2.utils.enums.Domain;
import com.baidu.sapi2.utils.enums.FastLoginFeature;

public class SapiConfiguration {

    final Context context;

    SapiConfiguration(Builder builder) {
        this.context = builder.context;
    }

    public static class Builder {

        private final Context context;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder setProductLineInfo(String tpl, String appId, String appSignKey) {
            return this;
        }

        public Builder setRuntimeEnvironment(Domain domain) {
            return this;
        }

        public Builder fastLoginSupport(FastLoginFeature... features) {
            return this;
        }

        public Builder wxAppID(String wxAppId) {
            return this;
        }

        public Builder skin(String skin) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public SapiConfiguration build() {
            return new SapiConfiguration(this);
        }
    }
}
