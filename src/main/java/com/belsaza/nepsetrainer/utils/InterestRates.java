/*
 * Computes interest as the gain times a fixed 5 percent times the number of days. Going from 1000
 * to 1100 over 10 days gives 100 * 5 / 100 * 10 = 50.
 */
package com.belsaza.nepsetrainer.utils;

public final class InterestRates {
    private static double rate = 5.0;
    public static final InterestCalculator calculator = new InterestCalculator();

    public static final double getRate() {
        return rate;
    }

    public static final class InterestCalculator {
        public final double calculateInterest(double initial, double finalValue, int days) {
            return (finalValue - initial) * InterestRates.getRate() / 100 * (days);
        }

        private InterestCalculator() {
        }
    }
}
