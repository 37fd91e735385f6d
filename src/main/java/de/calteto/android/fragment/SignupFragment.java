/*
 * Collects sign-up details in a form and passes a NewUser to the fragment container once every
 * field and both legal switches pass validation. initViews wires the views. The four text watchers
 * and the two legal-switch listeners call areRequiredFieldsSet after each change, and use the
 * result only to color the create-account button green or gray. The button's click listener works
 * in either color and runs the real check in validateFields. The terms and privacy labels open
 * InfoActivity with a URL built from string resources, and the newsletter switch feeds only
 * tracking and the submitted user's newsletter flag.
 */
package de.calteto.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import de.calteto.android.R;
import de.calteto.android.account.NewUser;
import de.calteto.android.activity.InfoActivity;
import de.calteto.android.event.ClearErrorEvent;
import de.calteto.android.tracking.ButtonEvent;
import de.calteto.android.tracking.LinkEvent;
import de.calteto.android.tracking.SwitchEvent;
import de.calteto.android.util.ViewUtils;
import de.calteto.android.util.validator.ConfirmPasswordValidator;
import de.calteto.android.util.validator.EmailValidator;
import de.calteto.android.util.validator.NotEmptyValidator;
import de.calteto.android.util.validator.SwitchTriggeredValidator;
import de.calteto.android.util.validator.ValidationUtils;
import de.calteto.android.view.ClearErrorOnTextChangedWatcher;

public class SignupFragment extends BaseOnboardingFragment {

    private static final String TAG = SignupFragment.class.getSimpleName();

    private EditText mUserNameEditText;
    private EditText mEmailEditText;
    private EditText mPasswordEditText;
    private EditText mConfirmPasswordEditText;
    private SwitchCompat mNewsletterSwitch;
    private SwitchCompat mTermsSwitch;
    private SwitchCompat mPrivacyPolicySwitch;
    private Button mSignUpButton;
    private TextView mTermsTextView;
    private TextView mPrivacyTextView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_signup, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs here rather than in onCreateView because initViews finds views through
        // getView(), which returns the inflated layout only after onCreateView has returned.
        initViews();
    }

    private void initViews() {

        mUserNameEditText = (EditText) getView().findViewById(R.id.editText_username);
        mEmailEditText = (EditText) getView().findViewById(R.id.editText_email);
        mPasswordEditText = (EditText) getView().findViewById(R.id.editText_password);
        mConfirmPasswordEditText = (EditText) getView().findViewById(R.id.editText_confirmPassword);
        mNewsletterSwitch = (SwitchCompat) getView().findViewById(R.id.switch_subscribeNewsletter);
        mTermsSwitch = (SwitchCompat) getView().findViewById(R.id.switch_signupTerms);
        mPrivacyPolicySwitch = (SwitchCompat) getView().findViewById(R.id.switch_privacyPolicy);
        mTermsTextView = (TextView) getView().findViewById(R.id.textView_signupTerms);
        mPrivacyTextView = (TextView) getView().findViewById(R.id.textView_privacyPolicy);
        mSignUpButton = (Button) getView().findViewById(R.id.button_createAccount);
        // All four fields get the same watcher type, so an edit to any one of them re-evaluates
        // the button color against the whole form.
        mUserNameEditText.addTextChangedListener(new RequiredEditTextWatcher(mUserNameEditText));
        mEmailEditText.addTextChangedListener(new RequiredEditTextWatcher(mEmailEditText));
        mPasswordEditText.addTextChangedListener(new RequiredEditTextWatcher(mPasswordEditText));
        mConfirmPasswordEditText.addTextChangedListener(new RequiredEditTextWatcher(mConfirmPasswordEditText));

        mNewsletterSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mTracker.trackSwitch(SwitchEvent.NEWSLETTER_ON);
                } else {
                    mTracker.trackSwitch(SwitchEvent.NEWSLETTER_OFF);
                }
            }
        });

        mTermsTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTracker.trackLink(LinkEvent.TERMS_AND_CONDITIONS);
                final Intent intent = new Intent(getActivity(), InfoActivity.class);
                // InfoActivity receives two extras: a tag naming the page to show, and the full
                // URL, formatted from the terms URL resource with the web base URL as its
                // argument.
                intent.putExtra("info_tag", "terms_info_tag");
                intent.putExtra("url_info_key", getString(R.string.terms_and_conditions_url,
                        getString(R.string.web_baseUrl)));
                getActivity().startActivity(intent);
            }
        });

        mPrivacyTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTracker.trackLink(LinkEvent.PRIVACY_POLICY);
                final Intent intent = new Intent(getActivity(), InfoActivity.class);
                intent.putExtra("info_tag", "privacy_info_tag");
                intent.putExtra("url_info_key", getString(R.string.privacy_url,
                        getString(R.string.web_baseUrl)));
                getActivity().startActivity(intent);
            }
        });

        // One listener serves both legal switches. Unchecking either switch turns the button gray
        // at once. Checking one turns it green only when areRequiredFieldsSet also finds text in
        // all four fields and the other switch on, so checking terms while privacy is off leaves
        // the button gray.
        CompoundButton.OnCheckedChangeListener onLegalSwitchesCheckedListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (areRequiredFieldsSet()) {
                        mSignUpButton.setBackgroundResource(R.drawable.selector_button_green);
                    } else {
                        mSignUpButton.setBackgroundResource(R.drawable.selector_button_gray);
                    }
                } else {
                    mSignUpButton.setBackgroundResource(R.drawable.selector_button_gray);
                }
            }
        };
        mPrivacyPolicySwitch.setOnCheckedChangeListener(onLegalSwitchesCheckedListener);
        mTermsSwitch.setOnCheckedChangeListener(onLegalSwitchesCheckedListener);

        // The click listener is attached whatever the button color, so a gray button can still be
        // pressed and will run validation.
        mSignUpButton.setOnClickListener(new SignupOnClickListener());
    }

    /**
     * Each value is trimmed before validation, so a password of "  ab " is compared as "ab" with
     * its confirmation, which is trimmed the same way.
     */
    private boolean validateFields() {
        final String username = mUserNameEditText.getText().toString().trim();
        final String emailAddress = mEmailEditText.getText().toString().trim();
        final String password = mPasswordEditText.getText().toString().trim();
        final String confirmPassword = mConfirmPasswordEditText.getText().toString().trim();

        // The single & makes Java evaluate every validateField call even after one returns false,
        // so each field and each legal label gets its own validation pass on one tap. With && only
        // the first failing check would run. The two switch checks use the shake variant on the
        // label text views.
        return ValidationUtils.validateField(mUserNameEditText,
                new NotEmptyValidator(getActivity(), username))
                & ValidationUtils.validateField(mEmailEditText,
                new EmailValidator(getActivity(), emailAddress))
                & ValidationUtils.validateField(mPasswordEditText,
                new NotEmptyValidator(getActivity(), password))
                & ValidationUtils.validateField(mConfirmPasswordEditText,
                new ConfirmPasswordValidator(getActivity(), password, confirmPassword))
                & ValidationUtils.validateFieldShake(mTermsTextView, getActivity(),
                new SwitchTriggeredValidator(getActivity(), mTermsSwitch.isChecked()))
                & ValidationUtils.validateFieldShake(mPrivacyTextView, getActivity(),
                new SwitchTriggeredValidator(getActivity(), mPrivacyPolicySwitch.isChecked()));
    }

    /**
     * This decides only the button color. The text is not trimmed here, so a field holding only
     * spaces counts as set, while validateFields checks the trimmed value on submit.
     */
    private boolean areRequiredFieldsSet() {
        return !mUserNameEditText.getText().toString().isEmpty() &&
                !mEmailEditText.getText().toString().isEmpty() &&
                !mPasswordEditText.getText().toString().isEmpty() &&
                !mConfirmPasswordEditText.getText().toString().isEmpty() &&
                mTermsSwitch.isChecked() &&
                mPrivacyPolicySwitch.isChecked();
    }

    private class SignupOnClickListener implements Button.OnClickListener {
        @Override
        public void onClick(View v) {
            mTracker.trackButton(ButtonEvent.CREATE_ACCOUNT);
            // getClass() here refers to the inner listener class, so the event carries the name
            // SignupOnClickListener rather than the fragment's name.
            mBus.post(new ClearErrorEvent(false, getClass().getSimpleName()));
            ViewUtils.hideKeyboard(getActivity());
            final String username = mUserNameEditText.getText().toString().trim();
            final String emailAddress = mEmailEditText.getText().toString().trim();
            // The trimmed password is sent, which is the same value validateFields checked.
            final String password = mPasswordEditText.getText().toString().trim();
            final boolean isReceiveNewsletter = mNewsletterSwitch.isChecked();

            // When validation fails nothing is built or sent to the container.
            if (validateFields()) {
                NewUser newUser = new NewUser(emailAddress, password, username, isReceiveNewsletter);

                mFragmentContainer.signup(newUser);
            }
        }
    }

    /**
     * The parent watcher's afterTextChanged runs first, and then the button color is recomputed
     * from the whole form.
     */
    private class RequiredEditTextWatcher extends ClearErrorOnTextChangedWatcher {

        public RequiredEditTextWatcher(EditText v) {
            super(v);
        }

        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            if (areRequiredFieldsSet()) {
                mSignUpButton.setBackgroundResource(R.drawable.selector_button_green);
            } else {
                mSignUpButton.setBackgroundResource(R.drawable.selector_button_gray);
            }
        }
    }
}
