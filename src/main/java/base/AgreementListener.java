/*
 * Callbacks for agreeing, cancelling, or opening either of the two policies.
 */
package base;

public interface AgreementListener {
    void onAgree();

    void onCancel();

    void onUserAgreementClick();

    void onPrivacyPolicyClick();
}
