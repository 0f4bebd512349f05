// Stand-in for the MIDP-on-Android layer's in-app billing: no store is reached. It answers unpaid,
// unless a test itself asked for a paid answer.
package inlogic.android.app;

public final class InAppBilling {

    private static boolean answerPaid;

    private InAppBilling() {
    }

    /** Whether the product was paid for: false unless a test called setAnswerPaidForTest(true). */
    public static boolean purchase(String productId) {
        return answerPaid;
    }

    public static void setAnswerPaidForTest(boolean paid) {
        answerPaid = paid;
    }
}
