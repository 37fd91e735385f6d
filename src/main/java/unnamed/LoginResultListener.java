package unnamed;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * Hands the result of the sign-in pages to the UserAuthController: kind 0 the authorization
 * (login or registration), kind 1 the account's credential change (CredentialChangeMode.FIRST),
 * kind 2 the purchase on the web (CredentialChangeMode.PURCHASE).
 */
public final class LoginResultListener implements ActivityResultCallback<ActivityResult> {
    public final BasePlayerActivity activity;
    public final byte kind;

    public LoginResultListener(BasePlayerActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        UserAuthController userController = activity.getUserController();
        switch (kind) {
            case 0:
                userController.onStartAuthorizationResult(result);
                break;
            case 1:
                userController.onStartCredentialChangeResult(result, CredentialChangeMode.FIRST);
                break;
            default:
                userController.onStartCredentialChangeResult(result, CredentialChangeMode.PURCHASE);
                break;
        }
    }
}
