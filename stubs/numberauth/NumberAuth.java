// Stand-in for the carrier's number-verification service behind one-tap login (a sign-in service, not rebuilt here):
// the token it hands back is this phone's own number, the SIM's line number read through Android's TelephonyManager,
// which the server stand-in takes as the phone number. A SIM with no number is its failure.
package numberauth;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public final class NumberAuth {

    public interface TokenListener {
        void onToken(String token);

        void onFailure(String message);
    }

    private NumberAuth() {
    }

    public static void getToken(Context context, TokenListener listener) {
        String number = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
        if (TextUtils.isEmpty(number)) {
            listener.onFailure("未能获取本机号码，请使用其他方式登录");
        } else {
            listener.onToken(number);
        }
    }
}
