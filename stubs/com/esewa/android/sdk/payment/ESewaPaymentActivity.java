// Stand-in for the eSewa SDK's ESewaPaymentActivity (billing). No wallet here: the payment is unpaid
// (RESULT_CANCELED) unless a test's own call to setTestPayment set one; then RESULT_OK with the confirmation JSON
// for the ESewaPayment passed in, under that reference id. It finishes at once in onCreate.
package com.esewa.android.sdk.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class ESewaPaymentActivity extends Activity {
    private static String testReferenceId;

    /** For tests only: the next payments are paid under this reference id; null makes them unpaid again. */
    public static void setTestPayment(String referenceId) {
        testReferenceId = referenceId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ESewaPayment payment = (ESewaPayment) getIntent().getSerializableExtra("com.esewa.android.sdk.payment");
        if (testReferenceId == null || payment == null) {
            setResult(RESULT_CANCELED);
        } else {
            try {
                JSONObject confirmation = new JSONObject()
                        .put("productId", payment.productId)
                        .put("productName", payment.productName)
                        .put("totalAmount", payment.amount)
                        .put("transactionDetails", new JSONObject().put("referenceId", testReferenceId));
                setResult(RESULT_OK, new Intent().putExtra("com.esewa.android.sdk.paymentConfirmation", confirmation.toString()));
            } catch (JSONException e) {
                setResult(RESULT_CANCELED);
            }
        }
        finish();
    }
}
