/*
 * Computes a commission as a tiered percentage of shares times price and returns it as a
 * BigDecimal.
 */
package com.belsaza.nepsetrainer.utils;

import java.math.BigDecimal;

public final class FeeCalculator {
    public static final FeeTiers tiers = new FeeTiers();

    public static final class FeeTiers {
        // Commission in percent, chosen by the total transaction amount.
        public final BigDecimal calculateFee(int noOfShares, double price) {
            double ratePercent;
            double amount = (double) noOfShares * price;
            // Each bound is inclusive. An amount of exactly 50000 takes 0.4 percent, giving 200;
            // 100 shares at 600 is 60000, which takes 0.37 percent, about 222.
            if (amount <= 50000) {
                ratePercent = 0.4;
            } else if (amount <= 500000) {
                ratePercent = 0.37;
            } else if (amount <= 2000000) {
                ratePercent = 0.34;
            } else if (amount <= 10000000) {
                ratePercent = 0.30;
            } else {
                ratePercent = 0.27;
            }
            // BigDecimal.valueOf takes the double result, so any floating-point rounding from the
            // multiplication carries over into it.
            BigDecimal decimal = BigDecimal.valueOf(amount * ratePercent / 100);
            return decimal;
        }

        private FeeTiers() {
        }
    }
}
