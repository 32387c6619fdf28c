/*
 * Sets up a door-opening screen: its toolbar title and layout, five injected text views, and a
 * click dispatcher. setInformation copies the room, explanation, mode, time and status fields of a
 * Door into those views. Onclick shows a short message for the apply and open buttons.
 */
package com.ralvefen.houserent.client.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.ralvefen.houserent.client.R;
import com.ralvefen.houserent.client.entity.bean.Door;

public class DoorActivity extends AppActivity {

    @InjectView(R.id.room)
    TextView room;
    @InjectView(R.id.explain)
    TextView explain;
    @InjectView(R.id.mode)
    TextView mode;
    @InjectView(R.id.time)
    TextView time;
    @InjectView(R.id.statue)
    TextView statue;

    @Override
    public void onFinishBack() {
        finish();
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        initDefaultToolbar(R.string.txt_house_open_door);
    }

    @Override
    public int getActivityLayout() {
        return R.layout.activity_door;
    }

    /**
     * Reads from a newly constructed Door, so the texts shown are whatever that object holds right
     * after construction.
     */
    public void setInformation() {
        Door door = new Door();
        room.setText(door.getRoom());
        explain.setText(door.getExplain());
        mode.setText(door.getMode());
        time.setText(door.getTime());
        statue.setText(door.getStatue());
    }

    /**
     * Dispatches on the clicked view's id. Ids other than application and open_door fall through
     * the switch and do nothing.
     */
    public void Onclick(View v) {

        switch (v.getId()) {
            case R.id.application:
                showTxt(this,"申请开门");
                break;
            case R.id.open_door:
                showTxt(this,"开门");
                break;
        }
    }
}
