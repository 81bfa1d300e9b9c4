/*
 * Runs a 57-question yes/no temperament questionnaire on a pager page. Each answer adds to three
 * counters, and after the last answer it builds a report and hands it to the hosting MainActivity.
 * onCreateView inflates the layout, and init wires the views and shows the first question. onClick
 * scores the answer to the question on screen, then either advances or calls result. result picks
 * a type, builds the text, passes the type and text to the activity and switches to page 2, and
 * reset then returns all scoring state to its start values.
 */
package com.melsazo.izinktest;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class EysenckTestFragment extends Fragment implements View.OnClickListener {

    /**
     * questionNum is the 1-based number of the question on screen, which is
     * questionsArray[questionNum - 1]. Each answer adds at most one to each counter, and the
     * question sets in onClick do not overlap, so extroversi and neurotizm stay within 0 to 24 and
     * lieScale within 0 to 9.
     */
    int questionNum = 1, extroversi = 0, neurotizm = 0, lieScale = 0;

    Button  noBtn;
    Button  yesBtn;

    TextView questionNumText;
    TextView questionText;

    ProgressBar pb;

    String [] questionsArray;

    /**
     * Report text built by result; its content is copied to MainActivity as a string before reset
     * empties it.
     */
    StringBuilder result;
    /**
     * result's classification chain sets exactly one of these four flags, and that flag picks
     * which type description is appended; reset clears them all.
     */
    boolean flegmatic = false;
    boolean sangvinik = false;
    boolean melanholik = false;
    boolean holerik = false;
    /**
     * Type name chosen by result. TestResultFragment compares it against these exact English
     * strings to pick its picture and heading, so both sides must keep the same spellings.
     */
    String tempType = "";

    boolean done = false;

    /**
     * Snapshot of the type plus the report as it stood before the score bands were appended; reset
     * empties it.
     */
    String textToShare = "";

    private AdView mAdView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.eysenck_test_fragment_layout,container, false);


        init(view);

        return view;
    }

    /**
     * Runs on every onCreateView, including the rebuild triggered at the end of result, so it must
     * produce a start-of-test screen. With questionNum back at 1 this shows question 1 and
     * progress 0, and it starts a new, empty report builder.
     */
    private void init(View view){
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(getActivity(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        mAdView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        questionsArray = getResources().getStringArray(R.array.questions);
        pb = view.findViewById(R.id.progressBar);
        // Progress counts answered questions, so it is questionNum - 1: 0 before the first answer
        // and 56 while question 57 is shown.
        pb.setProgress(questionNum-1);

        questionNumText = view.findViewById(R.id.questionNum);
        // Label pairs the current number with the fixed total, e.g. "1 - 57".
        questionNumText.setText(String.valueOf(questionNum) +" - 57");

        questionText = view.findViewById(R.id.question);
        // Index 0 is question 1. onClick keeps this offset by indexing with the old questionNum
        // before incrementing it.
        questionText.setText(questionsArray[0]);

        yesBtn = view.findViewById(R.id.yes);
        yesBtn.setOnClickListener(this);

        noBtn = view.findViewById(R.id.no);
        noBtn.setOnClickListener(this);

        result = new StringBuilder();
    }

    @Override
    public void onClick(View v) {
        // Both branches score the answer to the question now displayed, before advancing. Yes and
        // no feed different question sets, and a question outside every set for the given answer
        // adds nothing.
        switch (v.getId()) {
            case R.id.yes:
                Log.v("DEBUG", "yes begin "+String.valueOf(questionNum));
                // A yes on any of these 15 questions counts toward extroversion; with the 9
                // no-scored questions below, the maximum is 24.
                if (questionNum == 1 || questionNum == 3 || questionNum == 8 || questionNum == 10 || questionNum == 13 ||
                        questionNum == 17 || questionNum == 22 || questionNum == 25 || questionNum == 27 || questionNum == 39 ||
                        questionNum == 44 || questionNum == 46 || questionNum == 49 || questionNum == 53 || questionNum == 56){
                    extroversi++;
                }

                // A yes on any of these 24 questions counts toward neuroticism; a no never adds to
                // it.
                if (questionNum == 2 || questionNum == 4 || questionNum == 7 || questionNum == 9 || questionNum == 11 ||
                        questionNum == 14 || questionNum == 16 || questionNum == 19 || questionNum == 21 || questionNum == 23 ||
                        questionNum == 26 || questionNum == 28 || questionNum == 31 || questionNum == 33 || questionNum == 35 ||
                        questionNum == 38 || questionNum == 40 || questionNum == 43 || questionNum == 45 || questionNum == 47 ||
                        questionNum == 50 || questionNum == 52 || questionNum == 55 || questionNum == 57){
                    neurotizm++;
                }

                // Three questions score the lie scale on yes; six more score it on no below, for a
                // maximum of 9.
                if (questionNum == 6 || questionNum == 24 || questionNum == 36){
                    lieScale++;
                }
                // For questions 1 to 56 the post-increment indexes the array with the old number,
                // which is the 0-based index of the next question. After answering 5,
                // questionsArray[5] (question 6) is shown and questionNum becomes 6. Answering
                // question 57 skips this and finishes the test.
                if (questionNum <= 56){
                    questionText.setText(questionsArray[questionNum++]);
                    questionNumText.setText(String.valueOf(questionNum) + " - 57");
                    pb.setProgress(questionNum-1);
                    Log.v("DEBUG", "yes check "+String.valueOf(questionNum));
                }
                else {
                    result();
                }
                break;

            case R.id.no:

                Log.v("DEBUG", "no begin "+String.valueOf(questionNum));

                // A no on any of these 9 questions counts toward extroversion.
                if (questionNum == 5 ||  questionNum == 15 || questionNum == 20 || questionNum == 29 ||
                        questionNum == 32 || questionNum == 34 || questionNum == 37 || questionNum == 41 ||
                        questionNum == 51){
                    extroversi++;
                }

                // A no on any of these 6 questions counts toward the lie scale.
                if (questionNum == 12 || questionNum == 18 || questionNum == 30 || questionNum == 42 ||
                questionNum == 48 || questionNum == 54){
                    lieScale++;
                }

                // Same advance-or-finish step as the yes branch, so both answers move through the
                // questions identically.
                if (questionNum <= 56){
                    questionText.setText(questionsArray[questionNum++]);
                    questionNumText.setText(String.valueOf(questionNum) + " - 57");
                    pb.setProgress(questionNum-1);
                    Log.v("DEBUG", "no check" + String.valueOf(questionNum));
                }
                else {
                    result();
                }
                break;
        }
    }

    /**
     * Builds the report in a fixed order: the three scores, the description of the chosen type,
     * then each score's band with its general explanation, then the lie-scale text. It then hands
     * the type and report to MainActivity and moves the pager to page 2.
     */
    public void result() {
        Log.v("DEBUG", "result() before reset() "+String.valueOf(questionNum));

        // 12 is the split point and both sides include it, so branch order settles ties. E=12,
        // N=12 gives Choleric; E=12, N=8 gives Sanguine; E=8, N=12 gives Melancholic. Together the
        // four branches cover every pair, so a type is always chosen.
        if (extroversi >= 12 && neurotizm >= 12) {
            holerik = true;
            tempType = "Choleric";
        } else if (extroversi >= 12 && neurotizm <= 12) {
            sangvinik = true;
            tempType = "Sanguine";
        } else if (extroversi <= 12 && neurotizm >= 12) {
            melanholik = true;
            tempType = "Melancholic";
        } else if (extroversi <= 12 && neurotizm <= 12) {
            flegmatic = true;
            tempType = "Phlegmatic";
        }

        result.append(getResources().getString(R.string.extrovert) + ": " + String.valueOf(extroversi) + "\n");
        result.append(getResources().getString(R.string.neurotic) + ": " + String.valueOf(neurotizm) + "\n");
        result.append(getResources().getString(R.string.lie_scale) + ": " + String.valueOf(lieScale) + "\n\n");

        if (holerik) {
            result.append(getResources().getString(R.string.choleric_desc) + "\n\n");
        } else if (sangvinik) {
            result.append(getResources().getString(R.string.sanguine_desc) + "\n\n");
        } else if (melanholik) {
            result.append(getResources().getString(R.string.melancholic_desc) + "\n\n");
        } else if (flegmatic) {
            result.append(getResources().getString(R.string.phlegmatic_desc) + "\n\n");
        }

        // Reads the builder at this point, so this text holds the type, scores and description but
        // none of the bands appended below.
        textToShare = tempType + "\n\n"+ result +"\n\n" +"http://play.google.com/store/apps/details?id=com.example.izinktest";

        // The bands cover every value without gaps: 20 and up very high, 16 to 19 high, 13 to 15
        // moderately high, exactly 12 medium, 9 to 11 moderately low, 5 to 8 low, 0 to 4 very low.
        // For example, 14 gives moderately high.
        if (extroversi > 19) {
            result.append(getResources().getString(R.string.extrovert) + ": " + String.valueOf(extroversi) + "\n" +  getResources().getString(R.string.extroversy_very_high) + "\n");
        } else if (extroversi > 15 && extroversi < 20) {
            result.append(getResources().getString(R.string.extrovert) + ": " + String.valueOf(extroversi) + "\n" +  getResources().getString(R.string.extroversy_high) + "\n");
        } else if (extroversi > 12 && extroversi < 16){
            result.append(getResources().getString(R.string.extrovert) + ": " + String.valueOf(extroversi) + "\n" +  getResources().getString(R.string.extroversy_moderately_high) + "\n");
        } else if (extroversi == 12){
            result.append(getResources().getString(R.string.extrovert) + ": " + String.valueOf(extroversi) + "\n" +  getResources().getString(R.string.extroversy_medium) + "\n");
        } else if (extroversi > 8 && extroversi < 12){
            result.append(getResources().getString(R.string.extrovert) + ": " + String.valueOf(extroversi) + "\n" +  getResources().getString(R.string.extroversy_moderately_low) + "\n");
        } else if (extroversi > 4 && extroversi < 9){
            result.append(getResources().getString(R.string.extrovert) + ": " + String.valueOf(extroversi) + "\n" +  getResources().getString(R.string.extroversy_low) + "\n");
        } else if (extroversi < 5){
            result.append(getResources().getString(R.string.extrovert) + ": " + String.valueOf(extroversi) + "\n" +  getResources().getString(R.string.extroversy_very_low) + "\n");
        }

        result.append(getResources().getString(R.string.extroverts_result) + "\n\n");

        // Same seven bands as extroversion; for example, a neuroticism of 9 gives moderately low.
        if (neurotizm > 19) {
            result.append(getResources().getString(R.string.neurotic) + ": " + String.valueOf(neurotizm) + "\n" +  getResources().getString(R.string.neuroticism_very_high) + "\n");
        } else if (neurotizm > 15 && neurotizm < 20) {
            result.append(getResources().getString(R.string.neurotic) + ": " + String.valueOf(neurotizm) + "\n" +  getResources().getString(R.string.neuroticism_high) + "\n");
        } else if (neurotizm > 12 && neurotizm < 16){
            result.append(getResources().getString(R.string.neurotic) + ": " + String.valueOf(neurotizm) + "\n" +  getResources().getString(R.string.neuroticism_moderately_high) + "\n");
        } else if (neurotizm == 12){
            result.append(getResources().getString(R.string.neurotic) + ": " + String.valueOf(neurotizm) + "\n" +  getResources().getString(R.string.neuroticism_medium) + "\n");
        } else if (neurotizm > 8 && neurotizm < 12){
            result.append(getResources().getString(R.string.neurotic) + ": " + String.valueOf(neurotizm) + "\n" +  getResources().getString(R.string.neuroticism_moderately_low) + "\n");
        } else if (neurotizm > 4 && neurotizm < 9){
            result.append(getResources().getString(R.string.neurotic) + ": " + String.valueOf(neurotizm) + "\n" +  getResources().getString(R.string.neuroticism_low) + "\n");
        } else if (neurotizm < 5){
            result.append(getResources().getString(R.string.neurotic) + ": " + String.valueOf(neurotizm) + "\n" +  getResources().getString(R.string.neuroticism_very_low) + "\n");
        }

        result.append(getResources().getString(R.string.neurotics_result) + "\n\n");

        if (lieScale > 4){
            result.append(getResources().getString(R.string.lie_scale) + ": " + String.valueOf(lieScale) +"\n");
        }
        else {
            result.append(getResources().getString(R.string.lie_scale) + ": " + String.valueOf(lieScale) +"\n");
        }

        result.append(getResources().getString(R.string.lie_result) + "\n\n");
        // Hidden so that no further answer can be scored between finishing and the page change.
        yesBtn.setVisibility(View.INVISIBLE);
        noBtn.setVisibility(View.INVISIBLE);

        Log.v("DEBUG", result.toString());

        // Detaching and re-attaching rebuilds this fragment's view, so onCreateView and init run
        // again. A transaction commit runs asynchronously, so by then reset below has put
        // questionNum back to 1, and the rebuilt page starts the test afresh.
        getFragmentManager().beginTransaction().detach(this).attach(this).commit();
        ((MainActivity)getActivity()).setTempType(tempType);
        ((MainActivity)getActivity()).setResult(result.toString());
        ((MainActivity)getActivity()).setFragment(2);

        // Must come after the report string has been handed to MainActivity, because it empties
        // the builder with setLength(0).
        reset();
        Log.v("DEBUG", "after reset() "+String.valueOf(questionNum));
    }

    /**
     * Returns all scoring state to its start values so a new run begins at question 1 with zero
     * scores. The builder is emptied in place rather than replaced.
     */
    void reset(){
        questionNum = 1;
        extroversi = 0;
        neurotizm = 0;
        lieScale = 0;
        flegmatic = false;
        sangvinik = false;
        melanholik = false;
        holerik = false;
        tempType = "";
        done = false;
        textToShare = "";
        result.setLength(0);
        pb.setProgress(questionNum-1);
    }

}
