/*
 * Builds a login screen whose buttons all pass their clicks to the hosting activity. newInstance
 * stores an INIT flag in the arguments, and onCreateView reads it to show either the skip button
 * or the have-account row. onCreateView also gives each of the five buttons a white ripple and
 * routes every click through onButtonClicked. onAttach requires the host to implement
 * OnLoginListener and keeps it until onDetach clears it, so clicks that arrive while detached are
 * dropped.
 */
package com.wellevex.pokamax;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.balysv.materialripple.MaterialRippleLayout;
import com.wellevex.pokamax.network.Api;

public class FragmentLoginSocial extends Fragment {

    /**
     * Host callback, set in onAttach and cleared in onDetach; while it is null, clicks are
     * ignored.
     */
    private OnLoginListener mListener;
    private Button facebook, google, skip, loginLogin, loginRegister;
    private LinearLayout login;
    private Context ctx;
    /**
     * Copy of the INIT argument, read in onCreateView; true hides the have-account row and shows
     * skip.
     */
    private Boolean init = false;

    /**
     * Passes init through the arguments bundle rather than a constructor parameter, so the value
     * is restored when the framework re-creates the fragment through the empty constructor.
     */
    public static FragmentLoginSocial newInstance(Boolean init) {
        FragmentLoginSocial fragment = new FragmentLoginSocial();
        Bundle args = new Bundle();
        args.putBoolean("INIT", init);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Public no-argument constructor that the framework uses when it re-instantiates the fragment;
     * all configuration comes from the arguments.
     */
    public FragmentLoginSocial() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_login, container,
                false);

        // Requires that arguments were set, as newInstance does; the false default applies only
        // when the bundle lacks the INIT key.
        init = getArguments().getBoolean("INIT", false);

        facebook = (Button) rootView.findViewById(R.id.login_facebook);
        google = (Button) rootView.findViewById(R.id.login_google);
        login = (LinearLayout) rootView.findViewById(R.id.login_haveaccount);
        skip = (Button) rootView.findViewById(R.id.login_skip);
        loginLogin = (Button) rootView.findViewById(R.id.login_login);
        loginRegister = (Button) rootView.findViewById(R.id.login_register);
        // Exactly one of the two is visible: with init false the have-account row shows and skip
        // is gone, with init true the reverse.
        if(!init) {
            skip.setVisibility(View.GONE);
            login.setVisibility(View.VISIBLE);
        }else {
            skip.setVisibility(View.VISIBLE);
            login.setVisibility(View.GONE);
        }

        // Every button gets the same overlay ripple: white at 0.2 alpha, lasting 150 ms.
        MaterialRippleLayout.on(facebook)
                .rippleOverlay(true)
                .rippleHover(true)
                .rippleColor(getResources().getColor(R.color.white))
                .rippleAlpha(0.2f)
                .rippleDuration(150)
                .create();

        MaterialRippleLayout.on(google)
                .rippleOverlay(true)
                .rippleHover(true)
                .rippleColor(getResources().getColor(R.color.white))
                .rippleAlpha(0.2f)
                .rippleDuration(150)
                .create();

        MaterialRippleLayout.on(skip)
                .rippleOverlay(true)
                .rippleHover(true)
                .rippleColor(getResources().getColor(R.color.white))
                .rippleAlpha(0.2f)
                .rippleDuration(150)
                .create();

        MaterialRippleLayout.on(loginLogin)
                .rippleOverlay(true)
                .rippleHover(true)
                .rippleColor(getResources().getColor(R.color.white))
                .rippleAlpha(0.2f)
                .rippleDuration(150)
                .create();

        MaterialRippleLayout.on(loginRegister)
                .rippleOverlay(true)
                .rippleHover(true)
                .rippleColor(getResources().getColor(R.color.white))
                .rippleAlpha(0.2f)
                .rippleDuration(150)
                .create();

        // All five listeners delegate to onButtonClicked, so the host receives the clicked View
        // and must tell the buttons apart itself.
        facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClicked(v);
            }
        });

        google.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClicked(v);
            }
        });

        loginLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClicked(v);
            }
        });

        loginRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClicked(v);
            }
        });

        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClicked(v);
            }
        });

        // When Api.IS_AMAZON_BUILD is set, the google button is hidden after its ripple and
        // listener were already attached.
        if(Api.IS_AMAZON_BUILD){
            google.setVisibility(View.GONE);
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Forwards the click only while a host is attached; after onDetach the null check makes this a
     * no-op.
     */
    public void onButtonClicked(View v) {
        if (mListener != null) {
            mListener.onLoginClicked(v);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any context that does not implement OnLoginListener fails at attach time; ctx is stored
        // only when the check passes.
        if (context instanceof OnLoginListener) {
            mListener = (OnLoginListener) context;
            this.ctx = context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference so the detached fragment no longer holds the activity and late
        // clicks are ignored.
        mListener = null;
    }

    /**
     * Contract the host activity implements to receive every button press from this screen.
     */
    public interface OnLoginListener {
        void onLoginClicked(View v);
    }

}
