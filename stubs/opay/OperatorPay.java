package opay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Stand-in for the operator pay SDK that SGPay bills through (its "opay" codes); the real SDK is not
 * served here. A billing stand-in: every pay answers unpaid, on the main looper, unless a test's own
 * call to answer() says otherwise.
 */
public final class OperatorPay {
    public interface PayListener {
        void onPaid();

        void onFailed(String message);

        void onCancelled();
    }

    public enum Answer {PAID, UNPAID, CANCELLED}

    private static Answer answer = Answer.UNPAID;

    private OperatorPay() {
    }

    /**
     * For tests only: how the pays after this call are answered.
     */
    public static void answer(Answer next) {
        answer = next;
    }

    public static void init(Context context, String gameId, String version) {
        System.err.println("opay: init game " + gameId + " version " + version);
    }

    public static void pay(Activity activity, final String code, final int price, final PayListener listener) {
        final Answer result = answer;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                System.err.println("opay: pay " + code + " for " + price + " fen: " + result);
                if (result == Answer.PAID) {
                    listener.onPaid();
                } else if (result == Answer.CANCELLED) {
                    listener.onCancelled();
                } else {
                    listener.onFailed("unpaid");
                }
            }
        });
    }

    public static void moreGame(Activity activity) {
        Toast.makeText(activity, "More games", Toast.LENGTH_SHORT).show();
    }

    public static void onPause() {
        System.err.println("opay: pause");
    }

    public static void onResume() {
        System.err.println("opay: resume");
    }
}
