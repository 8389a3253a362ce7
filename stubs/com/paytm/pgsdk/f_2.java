// Stand-in for PaytmPaymentTransactionCallback of the Paytm PG SDK (com.paytm:pgplussdk), which no registry here serves.
package com.paytm.pgsdk;

import android.os.Bundle;

/** How the payment service reports the end of a transaction to the activity that started it. */
public interface f_2 {

    void onTransactionResponse(Bundle inResponse);

    void networkNotAvailable();

    void clientAuthenticationFailed(String inErrorMessage);

    void someUIErrorOccurred(String inErrorMessage);

    void onErrorLoadingWebPage(int iniErrorCode, String inErrorMessage, String inFailingUrl);

    void onBackPressedCancelTransaction();

    void onTransactionCancel(String inErrorMessage, Bundle inResponse);
}
