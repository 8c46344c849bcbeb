/*
 * Holds the app's fixed configuration in static fields that are set once when the class loads. The
 * values are exposed through static getters and through a single AppConfigAccessor instance whose
 * methods forward to those getters. Field initializers run first, in declaration order, and then
 * the static block fills in the rest, so any value derived from baseUrl sees its final value. No
 * code here changes a field after class initialization.
 */
package com.belsaza.nepsetrainer.utils;

public final class AppConfig {
    /**
     * Assigned in the static block rather than at its declaration. It is the only instance,
     * because the accessor's constructor is private.
     */
    public static final AppConfigAccessor accessor;
    /**
     * Must end with "/", because the callback path is appended without a separator. The system property
     * nepsetrainer.baseUrl points the app at another server (the stand-in in stubs/backend).
     */
    private static String baseUrl = System.getProperty("nepsetrainer.baseUrl", "https://api.example/");
    private static double serviceCharge = 25.0D;
    private static String esewaCallbackUrl;
    private static String transactionPrefix;
    private static String productName;
    private static int minimumAmount;
    private static String facebookProvider;
    private static String googleProvider;
    private static String encodedApiKey;
    private static String encodedClientId;
    private static String encodedSecret;
    private static String encodedSignature;
    /**
     * Like serviceCharge, this gets its value from its own initializer, not from the static block.
     * There is no setter, so it keeps this value.
     */
    private static double exchangeRate = 0.00015D;

    public static final class AppConfigAccessor {
        public String getBaseUrl() {
            return AppConfig.getBaseUrl();
        }

        public double getServiceCharge() {
            return AppConfig.getServiceCharge();
        }

        public String getEsewaCallbackUrl() {
            return AppConfig.getEsewaCallbackUrl();
        }

        public String getTransactionPrefix() {
            return AppConfig.getTransactionPrefix();
        }

        public String getProductName() {
            return AppConfig.getProductName();
        }

        public int getMinimumAmount() {
            return AppConfig.getMinimumAmount();
        }

        /**
         * Returns a fixed "live" string that no field backs.
         */
        public String getEnvironment() {
            return "live";
        }

        public String getEncodedSecret() {
            return AppConfig.getEncodedSecret();
        }

        public String getEncodedSignature() {
            return AppConfig.getEncodedSignature();
        }

        public String getFacebookProvider() {
            return AppConfig.getFacebookProvider();
        }

        public String getGoogleProvider() {
            return AppConfig.getGoogleProvider();
        }

        public double getExchangeRate() {
            return AppConfig.getExchangeRate();
        }

        private AppConfigAccessor() {
        }
    }

    public static final String getBaseUrl() {
        return baseUrl;
    }


    public static final double getServiceCharge() {
        return serviceCharge;
    }

    public static final String getEsewaCallbackUrl() {
        return esewaCallbackUrl;
    }


    public static final String getEncodedSecret() {
        return encodedSecret;
    }

    public static final String getEncodedSignature() {
        return encodedSignature;
    }

    public static final String getTransactionPrefix() {
        return transactionPrefix;
    }

    public static final String getProductName() {
        return productName;
    }

    public static final int getMinimumAmount() {
        return minimumAmount;
    }

    public static final String getFacebookProvider() {
        return facebookProvider;
    }

    public static final String getGoogleProvider() {
        return googleProvider;
    }

    public static final double getExchangeRate() {
        return exchangeRate;
    }

    static {
        facebookProvider = "facebook";
        googleProvider = "google";
        accessor = new AppConfigAccessor();

        // This works because baseUrl's initializer appears above this block and has therefore
        // already run.
        esewaCallbackUrl = baseUrl + "esewa/callback";
        transactionPrefix = "TP";
        productName = "TopUp";
        minimumAmount = 200;
        facebookProvider = "facebook";
        googleProvider = "google";

        // These encoded values are stored and returned exactly as written; this class does no
        // decoding.
        encodedApiKey = "JB1GBO4eI6HmXOzYWqFGFaKZEBsKWSPXFHhbOqXMUD4RTsgYFU9J";
        encodedClientId = "BhwIWQQADhIYSxILExMcAgFXFhcOBwAKBgAXEQ==";
        encodedSecret = "KxQPINMQHdnEBX8QCVm3L4o4Hn2pKzWgRxLnMUftWlL=";
        encodedSignature = "DQcRBxJJREoXAAMWEhUBCgwXAAFKDQQDBwwXAlwEBxEfAgYYERoKGU8QBAg=";
    }
}
