/*
 * Displays the finished test on pager page 2 and offers a restart or a share. It stores no results
 * of its own: each time the page becomes visible it reads the type name and report text from
 * MainActivity. The share button builds its message from the same values.
 */
package com.melsazo.izinktest;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class TestResultFragment extends Fragment implements View.OnClickListener {

    TextView headText;
    TextView resultsTV;
    ImageView img;

    Button againBtn;
    Button shareBtn;

    /**
     * Type name last read from MainActivity in setUserVisibleHint; the share message reuses it.
     */
    String tempType = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.test_result_fragment_layout,container, false);

        img = view.findViewById(R.id.img);

        headText = view.findViewById(R.id.headText);

        resultsTV = view.findViewById(R.id.resultsTV);

        againBtn = view.findViewById(R.id.againBtn);
        againBtn.setOnClickListener(this);

        shareBtn = view.findViewById(R.id.shareBtn);
        shareBtn.setOnClickListener(this);

        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            tempType = ((MainActivity)getActivity()).getTempType();

            // Matches the exact strings stored by EysenckTestFragment.result. An empty or unknown
            // value leaves the picture and heading as they were.
            if(tempType.equals("Choleric")) {
                img.setImageResource(R.drawable.holerik);
                headText.setText(getResources().getString(R.string.choleric));
            }else if(tempType.equals("Sanguine")) {
                img.setImageResource(R.drawable.sangvinik);
                headText.setText(getResources().getString(R.string.sanguine));
            }else if(tempType.equals("Melancholic")) {
                img.setImageResource(R.drawable.melanholik);
                headText.setText(getResources().getString(R.string.melancholic));
            }else if(tempType.equals("Phlegmatic")) {
                img.setImageResource(R.drawable.flegmatik);
                headText.setText(getResources().getString(R.string.phlegmatic));
            }

            resultsTV.setText(((MainActivity)getActivity()).getResult());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Returns to the menu on page 0; the test page has already reset its scores when it
            // finished.
            case R.id.againBtn:
                ((MainActivity)getActivity()).setFragment(0);
                break;
            case R.id.shareBtn:
                // Sends plain text through the system chooser: the type name, the report and a
                // fixed store URL, separated by blank lines.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, (tempType+"\n\n"+((MainActivity)getActivity()).getResult()+"\n\n"+"http://play.google.com/store/apps/details?id=com.example.izinktest"));
                startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.share)));
                break;
        }
    }
}
