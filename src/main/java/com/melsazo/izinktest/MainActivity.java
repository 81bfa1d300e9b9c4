/*
 * Hosts a pager of three fragments and acts as the store they share. The test page writes the type
 * name and report through the setters, and the result page reads them back when shown. Fragments
 * switch pages by calling setFragment with an index that matches the order pages are added in
 * setupViewPager.
 */
package com.melsazo.izinktest;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {

    private FragmentsAdapter mFragmentAdapter;
    private MyViewPager mViewPager;

    private String result = "";
    private String tempType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        init();
    }

    private void init() {
        mFragmentAdapter = new FragmentsAdapter(getSupportFragmentManager());

        mViewPager = findViewById(R.id.mycontainter);
        mViewPager.setSwipeable(false);
        setupViewPager(mViewPager);
    }

    /**
     * The order of addition fixes the page indexes used by setFragment: 0 is the menu, 1 the test,
     * 2 the result.
     */
    private void setupViewPager(MyViewPager viewPager) {
        FragmentsAdapter adapter = new FragmentsAdapter(getSupportFragmentManager());
        adapter.addFragment(new MainMenuFragment());
        adapter.addFragment(new EysenckTestFragment());
        adapter.addFragment(new TestResultFragment());

        viewPager.setAdapter(adapter);
    }

    public void setFragment(int number){
        mViewPager.setCurrentItem(number);
    }

    public void setResult(String string){
        result = string;
    }
    public String getResult(){
        return result;
    }
    public String getTempType(){
        return tempType;
    }
    public void setTempType(String string){
        tempType = string;
    }
}
