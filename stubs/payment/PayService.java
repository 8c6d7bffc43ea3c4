/*
 * Plain stand-in for the payment service behind the coin recharge, which can't be had here.
 * pay() takes the order the game server made for the recharge and always answers unpaid: the
 * callback hears paid = false on the main thread. There is no way to make it pay. The last order
 * handed over stays readable through getLastOrderId().
 */
package payment;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class PayService {

    /** The service's answer for one order. */
    public interface PayCallback {
        void onResult(boolean paid);
    }

    private static String sLastOrderId;

    private PayService() {
    }

    /** Hands the order (its id and amount) to the service; the answer comes on the main thread. */
    public static void pay(Activity activity, String orderId, String amount, final PayCallback callback) {
        sLastOrderId = orderId;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(false);
            }
        });
    }

    /** The id of the order handed over last, or null. */
    public static String getLastOrderId() {
        return sLastOrderId;
    }
}
