/*
 * Shows the login screen of the onboarding flow. The layout is inflated first, then onViewCreated
 * wires the username and password fields, three click targets and a toolbar. While the user types,
 * a watcher clears field errors and turns the login button green once both fields hold text, and
 * gray otherwise. A tap on login validates both trimmed fields and passes them to the hosting
 * container's login only if both pass; every tap is tracked either way. The forgot-password and
 * new-account targets only ask the container to switch screens and record a tracking event.
 */
package de.calteto.android.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import de.calteto.android.R;
import de.calteto.android.activity.BaseActivity;
import de.calteto.android.event.ClearErrorEvent;
import de.calteto.android.tracking.ButtonEvent;
import de.calteto.android.tracking.LinkEvent;
import de.calteto.android.util.validator.NotEmptyValidator;
import de.calteto.android.util.validator.ValidationUtils;
import de.calteto.android.view.ClearErrorOnTextChangedWatcher;

public class LoginFragment extends BaseOnboardingFragment {

    private static final String TAG = LoginFragment.class.getSimpleName();

    private EditText mUsernameEditText;
    private EditText mPasswordEditText;
    private Button mLoginButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance is kept across configuration changes but its views are not, so
        // onViewCreated runs again on each new view and initViews rebinds every field and
        // listener.
        setRetainInstance(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the container's action bar title is set again each time the
        // user comes back to this screen.
        mFragmentContainer.showActionBar(true, getActivity().getString(R.string.rde_btn_logIn_s));
    }

    /**
     * Every lookup goes through getView(), so this must only run after the view has been created,
     * as onViewCreated guarantees.
     */
    private void initViews() {
        mUsernameEditText = (EditText) getView().findViewById(R.id.editText_username);
        mPasswordEditText = (EditText) getView().findViewById(R.id.editText_password);

        // clear field errors on typing and update the login button state
        mUsernameEditText.addTextChangedListener(new CredentialEditTextWatcher(mUsernameEditText));
        mPasswordEditText.addTextChangedListener(new CredentialEditTextWatcher(mPasswordEditText));

        mLoginButton = (Button) getView().findViewById(R.id.button_login);
        mLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBus.post(new ClearErrorEvent(false, this.getClass().getSimpleName()));

                // Both values are trimmed, so input made only of spaces reaches the validators as
                // an empty string and fails.
                String username = mUsernameEditText.getText().toString().trim();
                String password = mPasswordEditText.getText().toString().trim();

                boolean usernameValid = ValidationUtils.validateField(mUsernameEditText, new NotEmptyValidator(getActivity(), username));
                boolean passwordValid = ValidationUtils.validateField(mPasswordEditText, new NotEmptyValidator(getActivity(), password));

                // The non-short-circuit & makes both validations run, so an empty username and an
                // empty password are both marked in one tap instead of stopping at the first.
                if (usernameValid & passwordValid) {
                    mFragmentContainer.login(username, password);
                }

                // Recorded on every tap, including taps where validation fails and no login is
                // attempted.
                mTracker.trackButton(ButtonEvent.LOGIN_LOGIN);

            }
        });

        TextView mForgotPasswordTextView = (TextView) getView().findViewById(R.id.textView_forgotPassword);
        mForgotPasswordTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFragmentContainer.showForgotPasswordFragment();
                mTracker.trackLink(LinkEvent.REQUEST_PASSWORD);
            }
        });

        Button newAccountButton = (Button) getView().findViewById(R.id.button_newAccount);
        newAccountButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFragmentContainer.showSignupFragment();
                mTracker.trackButton(ButtonEvent.CREATE_NEW_ACCOUNT);

            }
        });

        initToolbar();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    private void initToolbar() {
        setHasOptionsMenu(true);
        Toolbar toolbar = (Toolbar) getView().findViewById(R.id.toolbar);
        toolbar.setDrawingCacheBackgroundColor(Color.WHITE);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setTitle(getString(R.string.rde_btn_logIn_s));
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

        // The toolbar was just installed as the activity's support action bar, so this returns it
        // and the up/home affordance is enabled on it; both casts require the host to be an
        // AppCompatActivity.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        // Applies white to the toolbar through the shared BaseActivity helper, on top of the title
        // colour set above.
        BaseActivity.colorizeToolbar(getActivity(), toolbar, getResources().getColor(R.color.white));
    }

    private class CredentialEditTextWatcher extends ClearErrorOnTextChangedWatcher {

        public CredentialEditTextWatcher(EditText editText) {
            super(editText);
        }

        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            if (areRequiredFieldsSet()) {
                mLoginButton.setBackgroundResource(R.drawable.selector_button_green);
            } else {
                mLoginButton.setBackgroundResource(R.drawable.selector_button_gray);
            }
        }
    }

    /**
     * Checks the raw text without trimming, so a field holding only spaces counts as set here and
     * turns the button green, yet it still fails validation on click.
     */
    private boolean areRequiredFieldsSet() {
        String password = mPasswordEditText.getText().toString();
        String username = mUsernameEditText.getText().toString();

        return !password.isEmpty() && !username.isEmpty();
    }

}
