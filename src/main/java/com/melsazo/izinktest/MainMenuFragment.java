/*
 * Shows the start menu page. The start button asks MainActivity to move the pager to the test
 * page. The privacy policy button sends an ACTION_VIEW intent for the policy page, and the system
 * chooses the app that opens it, usually a browser.
 */
package com.melsazo.izinktest;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class MainMenuFragment extends Fragment{

    TextView instructionsTV;
    Button startBtn;

    TextView privacyPolicyBtn;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.main_menu_fragment_layout,container, false);

        instructionsTV = view.findViewById(R.id.instructionsTV);

        startBtn = view.findViewById(R.id.startBtn);
        // Index 1 is the test page, given the order pages are added in
        // MainActivity.setupViewPager.
        startBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity)getActivity()).setFragment(1);
            }
        });

        privacyPolicyBtn = view.findViewById(R.id.privacy_policy_btn);

        privacyPolicyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app-maker.example/webside/personality-test-privacy-policy"));
                startActivity(browserIntent);
            }
        });

        return view;
    }

}
