/*
 * Lists a fixed set of promotional video titles and, when a row is tapped, opens
 * VideoWebViewActivity with that title and its matching web address. The titles are held in list,
 * which sets the row order for VideoAdapter, and each title is also the key in map for its
 * address.
 */
package com.tallanex.shbhhr.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.adapter.VideoAdapter;
import com.tallanex.shbhhr.app.InitApplication;
import com.tallanex.shbhhr.widget.TopBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 宣传视频
 */
public class VideoActivity extends BaseActivity {
    TopBarView mTopBar;

    private ListView listView;
    private List<String> list;
    private Map<String,String> map;
    private VideoAdapter adapter;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        ButterKnife.bind(this);
        // setActivity links the top bar to this screen; mTopBar has to be filled by
        // ButterKnife.bind just above.
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        init();
    }

    public void  init(){
        mTopBar.setTitle("企业品牌宣传视频");
        // The list view is looked up directly here rather than through binding.
        listView=findViewById(R.id.video_list);
        list=new ArrayList<>();
        map=new HashMap<>();
        // These titles must match the map keys below exactly, because a tap looks up the address
        // by title.
        list.add("银盛集团");
        list.add("银盛集团十五周年");
        list.add("银盛·盛和宝");
        map.put("银盛集团","https://v.qq.com/x/page/v0552raxm4z.html");
        map.put("银盛集团十五周年","https://v.qq.com/x/page/p0528r683ti.html");
        map.put("银盛·盛和宝","https://v.qq.com/x/page/h07316xwatz.html?pcsharecode=ukEKEooa&sf=uri");
        adapter=new VideoAdapter(this,list);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent();
                intent.setClass(VideoActivity.this,VideoWebViewActivity.class);
                // position indexes list directly, so row i is taken to show list.get(i); a title
                // missing from map would send a null url.
                intent.putExtra("url",map.get(list.get(position)));
                intent.putExtra("title",list.get(position));
                startActivity(intent);
            }
        });

    }

}
