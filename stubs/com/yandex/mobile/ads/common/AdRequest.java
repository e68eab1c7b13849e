// Stand-in for Yandex Mobile Ads' AdRequest (not served): the targeting a banner is loaded with.
package com.yandex.mobile.ads.common;

public final class AdRequest {
    public final String gender;
    public final String age;

    private AdRequest(Builder builder) {
        gender = builder.gender;
        age = builder.age;
    }

    public static final class Builder {
        private String gender;
        private String age;

        public Builder setGender(String gender) {
            this.gender = gender;
            return this;
        }

        public Builder setAge(String age) {
            this.age = age;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
