/*
 * Runs the main screen: a settings drawer, a floating-ball switch, two grids that each record one
 * chosen function, and a button that plays an ad to earn extra free uses. onCreate registers with
 * EventBus and builds the views through init: the drawer list first, then the saved RecordData,
 * then the main widgets. It also clears the private temp folder in the background. Three values
 * stored through SuperClipApplication are shared with other screens: "ball1" (switch state),
 * "datas" (RecordData as JSON) and "vip" (free-use count). onResume reloads all three each time
 * the screen returns.
 */
package com.raltenia.ycsuperclip;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chu.mylibrary.CustomView.MyImgView;
import com.chu.mylibrary.CustomView.MySeekView;
import com.chu.mylibrary.CustomView.MySwitchView;
import com.chu.mylibrary.Utils01.DefaultItemDecoration;
import com.chu.mylibrary.tools.FileUtils;
import com.google.gson.Gson;
import com.raltenia.ycsuperclip.AD.ADSDK;
import com.raltenia.ycsuperclip.Enity.ChuReCyle03;
import com.raltenia.ycsuperclip.Enity.Custom_Enums;
import com.raltenia.ycsuperclip.Enity.RecordData;
import com.raltenia.ycsuperclip.Handle.HandleData;
import com.raltenia.ycsuperclip.Handle.HandleFunction01;
import com.raltenia.ycsuperclip.Page.DataHis;
import com.raltenia.ycsuperclip.Page.Set_Page.Set_main;
import com.raltenia.ycsuperclip.Tools.ChooseAdapter;
import com.raltenia.ycsuperclip.Tools.Chu_Recyle_Adapter01;
import com.raltenia.ycsuperclip.Tools.Floatmanager;
import com.raltenia.ycsuperclip.Utils.BaseActivity;
import com.raltenia.ycsuperclip.Utils.RandomUtil;
import com.huxq17.floatball.libarary.FloatBallManager;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.util.BackgroundExecutor;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also acts as the title bar's listener: its back button opens the drawer and its menu button
 * opens the history page.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, TitleBarView.onItemClickListener
{
    private DrawerLayout mTextDrawerLayout;
    private MyImgView mOColor, mOBac;
    private LinearLayout mOLin01, mOLin02, mOLin03;
    private RecyclerView mOTeasure1, mOTeasure2;
    private MySwitchView mOSwitch;
    private MySeekView mOSize;
    private Button mSetB1;
    /**
     * Holds the current selections of both grids. The grid click listeners read this field at
     * click time, so they write into whichever object onResume last loaded.
     */
    private RecordData recordData = new RecordData();
    private TitleBarView mMainTitlebar;
    private TextView mMainVip;
    private RecyclerView mSetItems;
    private ImageView mReward;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // EventBus throws if the same subscriber is registered twice, so the check guards against
        // a second registration.
        if (!EventBus.getDefault().isRegistered(this)) //加上判断
        {
            EventBus.getDefault().register(this);
        }
        init();
        // Deleting files can block, so it runs off the main thread. A failure is only printed, and
        // the screen still opens.
        BackgroundExecutor.execute(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    // Only the "temp" folder under the app's private files directory is removed,
                    // which leaves other stored files in place.
                    String externalPath = getFilesDir() + "/temp";
                    FileUtils.delete_File(new File(externalPath).getAbsolutePath());
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Unregistering here stops a finished activity from still getting posts from the default
        // bus.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any String posted on the default bus reaches this method and is queued for the main thread.
     * Only "销毁" closes the screen; every other text is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onGetMessage(String _string)
    {
        switch (_string)
        {
            case "销毁":
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * The order matters. init_data passes recordData's saved indexes to the grid adapters, so
     * recordData must be loaded first. mMainTitlebar is only found inside init_data, so the
     * listener can be set only after it.
     */
    public void init()
    {
        init_set();
        // When the "datas" check matches "0", the grids start from a new RecordData; otherwise the
        // stored JSON is parsed.
        recordData = SuperClipApplication.getInstance().getStringData("datas") == "0" ? new RecordData() : new Gson().fromJson(SuperClipApplication.getInstance().getStringData("datas"), RecordData.class);
        init_data();
        mMainTitlebar.setOnItemClickListener(this);
    }

    private void init_data()
    {
        mTextDrawerLayout = findViewById(R.id.text_drawer_layout);
        mMainTitlebar = findViewById(R.id.main_titlebar);
        mOSwitch = findViewById(R.id.o_switch);
        mOSize = findViewById(R.id.o_size);
        mOColor = findViewById(R.id.o_color);
        mOBac = findViewById(R.id.o_bac);
        mOLin01 = findViewById(R.id.o_lin01);
        mOTeasure1 = findViewById(R.id.o_teasure1);
        mOLin02 = findViewById(R.id.o_lin02);
        mOTeasure2 = findViewById(R.id.o_teasure2);
        mOLin03 = findViewById(R.id.o_lin03);
        mOSwitch.setOnItemClickListener(new MySwitchView.onItemClickListener()
        {
            @Override
            public void onItemClick(View v)
            {

            }

            // Turning the switch on shows the ball at once only if Floatmanager.hasOp reports the
            // permission. Otherwise a dialog asks for it.
            @Override
            public void onChecked(boolean isOn)
            {
                if (isOn)
                {
                    if (Floatmanager.hasOp())
                    {
                        floatop();
                        SuperClipApplication.getInstance().setBooleanData("ball1", true);
                    } else
                    {
                        YYSDK.getInstance().showSure(MainActivity.this, "温馨提示", "为了正常使用小球功能，我们需要悬浮球权限。", "取消", "确定", true, true, new OnConfirmListener()
                        {
                            @Override
                            public void onConfirm()
                            {
                                // The flag is stored as true before the permission is actually
                                // granted. onResume checks hasOp again and clears the flag and the
                                // switch if the user came back without granting it.
                                SuperClipApplication.getInstance().setBooleanData("ball1", true);
                                // The app name is put on the clipboard just before the permission
                                // page opens.
                                SuperClipApplication.getInstance().CopyToClipboard(getString(R.string.app_name));
                                Floatmanager.openOp();
                            }
                        }, new OnCancelListener()
                        {
                            @Override
                            public void onCancel()
                            {
                                // Cancelling resets both the stored flag and the switch, so the
                                // two stay in step.
                                SuperClipApplication.getInstance().setBooleanData("ball1", false);
                                mOSwitch.setChecked(false);
                            }
                        });
                    }
                } else
                {
                    // Switching off both clears the flag and hides the ball right away.
                    SuperClipApplication.getInstance().setBooleanData("ball1", false);
                    FloatBallManager.hide();
                }
            }
        });
        custom1();
        custom2();
        mReward = findViewById(R.id.reward);
        mReward.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The result callback does not read isFinish. Each callback shows the thanks toast
                // and calls HandleData.add on "vip", the same key onResume shows in mMainVip. The
                // amount comes from RandomUtil with bounds 5 and 10.
                ADSDK.getInstance().showAD(MainActivity.this, false, new ADSDK.OnADFinishListener()
                {
                    @Override
                    public void result(boolean isFinish)
                    {
                        ToastUtil.info("感谢支持！");
                        HandleData.add("vip", RandomUtil.getRandomNum(5, 10));
                    }
                });
            }
        });
        mMainVip = findViewById(R.id.main_vip);
    }

    /**
     * Builds the first grid in two columns, with one entry per Custom_Enums.Function constant in
     * declaration order. A click stores the tapped position as record1, so the saved value is an
     * index into that enum order. Reordering the enum changes what saved indexes mean.
     */
    private void custom1()
    {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(MainActivity.this, 2);
        mOTeasure1.setLayoutManager(gridLayoutManager);
        DefaultItemDecoration itemDecoration02 = new DefaultItemDecoration(getResources().getColor(R.color.backgdcolor), HandleData.dp(5), HandleData.dp(5), 99);
        mOTeasure1.addItemDecoration(itemDecoration02);
        List<String> mList1 = Arrays.asList(Custom_Enums.Function.values()).stream()
                .map(Custom_Enums.Function::getT1)
                .collect(Collectors.toList());
        ChooseAdapter mAdapter01 = new ChooseAdapter(MainActivity.this, mList1, recordData.getRecord1());
        mOTeasure1.setAdapter(mAdapter01);
        mAdapter01.set_linsize(30);
        mAdapter01.setClick(new ChooseAdapter.onClickLinstener()
        {
            @Override
            public void click(int position)
            {
                recordData.setRecord1(position);
                // The whole RecordData is written back as JSON on every click, so record2's value
                // is saved along with record1.
                SuperClipApplication.getInstance().setStringData("datas", new Gson().toJson(recordData));
            }
        });
    }

    /**
     * Same as custom1 for the second grid, except that it reads and writes record2.
     */
    private void custom2()
    {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(MainActivity.this, 2);
        mOTeasure2.setLayoutManager(gridLayoutManager);
        DefaultItemDecoration itemDecoration02 = new DefaultItemDecoration(getResources().getColor(R.color.backgdcolor), HandleData.dp(5), HandleData.dp(5), 99);
        mOTeasure2.addItemDecoration(itemDecoration02);
        List<String> mList2 = Arrays.asList(Custom_Enums.Function.values()).stream()
                .map(Custom_Enums.Function::getT1)
                .collect(Collectors.toList());
        ChooseAdapter mAdapter02 = new ChooseAdapter(MainActivity.this, mList2, recordData.getRecord2());
        mOTeasure2.setAdapter(mAdapter02);
        mAdapter02.set_linsize(30);
        mAdapter02.setClick(new ChooseAdapter.onClickLinstener()
        {
            @Override
            public void click(int position)
            {
                recordData.setRecord2(position);
                SuperClipApplication.getInstance().setStringData("datas", new Gson().toJson(recordData));
            }
        });
    }

    /**
     * The application context is passed, not the activity.
     */
    private void floatop()
    {
        FloatBallManager.show(SuperClipApplication.getContext());
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.set_b1:
                // The set_b1 button in the drawer quits through the application's exit method
                // instead of just finishing this activity.
                SuperClipApplication.getInstance().exit();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the drawer's one-column settings list from Custom_Enums.Set_Enity in declaration
     * order. Each row gets the enum's icon and title plus a shared arrow drawable.
     */
    private void init_set()
    {
        mSetItems = findViewById(R.id.set_items);
        mSetB1 = findViewById(R.id.set_b1);
        mSetB1.setOnClickListener(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(SuperClipApplication.getContext(), 1);
        mSetItems.setLayoutManager(gridLayoutManager);
        DefaultItemDecoration itemDecoration = new DefaultItemDecoration(getResources().getColor(com.youyi.yyviewsdklibrary.R.color.maincolor), HandleData.dp(8), HandleData.dp(8), 99);
        mSetItems.addItemDecoration(itemDecoration);
        List<ChuReCyle03> setlist = Arrays.asList(Custom_Enums.Set_Enity.values()).stream().map(u -> new ChuReCyle03(u.getImgs(), com.chu.mylibrary.R.drawable.set_go, u.getT1(), "")).collect(Collectors.toList());
        Chu_Recyle_Adapter01 setmAdapter = new Chu_Recyle_Adapter01(SuperClipApplication.getContext(), setlist, true, R.drawable.bianhua01);
        setmAdapter.set_linsize(45);
        mSetItems.setAdapter(setmAdapter);
        setmAdapter.textcolor(Color.parseColor(getString(R.color.white)), Color.parseColor(getString(R.color.white)));
        // Tapping the image and tapping the row run the same switch over positions 0 to 6. When
        // entries are added or reordered, both switches must change together with Set_Enity's
        // order. Any position above 6 does nothing.
        setmAdapter.setImgClick(new Chu_Recyle_Adapter01.OnChu_Recyle01ImgListner02()
        {
            @Override
            public void click(int position, View view)
            {
                switch (position)
                {
                    case 0:
                        //意见反馈
                        HandleFunction01.feedback(MainActivity.this);
                        break;
                    case 1:
                        //版本更新
                        HandleFunction01.go_new(MainActivity.this);
                        break;
                    case 2:
                        //隐私政策
                        HandleFunction01.Jump_web(MainActivity.this, "《隐私政策》", ADSDK.HOST + "/" + ADSDK.appFlag + "/private.html");
                        break;
                    case 3:
                        //服务协议
                        HandleFunction01.Jump_web(MainActivity.this, "《服务协议》", ADSDK.HOST + "/" + ADSDK.appFlag + "/server.html");
                        break;
                    case 4:
                        //应用推荐
                        YYSDK.getInstance().jumpShareList(MainActivity.this);
                        break;
                    case 5:
                        //分享软件
                        YYSDK.getInstance().jumpShareSDK(MainActivity.this);
                        break;
                    case 6:
                        //了解更多
                        HandleFunction01.Jump_Common(MainActivity.this, Set_main.class);
                        break;
                    default:
                        break;
                }
            }

        });
        setmAdapter.setClick(new Chu_Recyle_Adapter01.onChu_Recyle01Listner()
        {
            @Override
            public void click(int position)
            {
                switch (position)
                {
                    case 0:
                        //意见反馈
                        HandleFunction01.feedback(MainActivity.this);
                        break;
                    case 1:
                        //版本更新
                        HandleFunction01.go_new(MainActivity.this);
                        break;
                    case 2:
                        //隐私政策
                        HandleFunction01.Jump_web(MainActivity.this, "《隐私政策》", ADSDK.HOST + "/" + ADSDK.appFlag + "/private.html");
                        break;
                    case 3:
                        //服务协议
                        HandleFunction01.Jump_web(MainActivity.this, "《服务协议》", ADSDK.HOST + "/" + ADSDK.appFlag + "/server.html");
                        break;
                    case 4:
                        //应用推荐
                        YYSDK.getInstance().jumpShareList(MainActivity.this);
                        break;
                    case 5:
                        //分享软件
                        YYSDK.getInstance().jumpShareSDK(MainActivity.this);
                        break;
                    case 6:
                        //了解更多
                        HandleFunction01.Jump_Common(MainActivity.this, Set_main.class);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void longclick()
            {
                // A long press reloads the adapter with the original setlist.
                setmAdapter.setData(setlist, false, false);
            }

            @Override
            public void checkclick(boolean isCheck, int count)
            {

            }
        });
    }

    @Override
    public void onTitleClick(View v)
    {

    }

    @Override
    public void onBackClick(View v)
    {
        // The title bar's back button opens the settings drawer from the start edge; it does not
        // leave the screen.
        mTextDrawerLayout.openDrawer(Gravity.START);
    }

    @Override
    public void onMenuClick(View v)
    {
        HandleFunction01.Jump_Common(MainActivity.this, DataHis.class);
    }

    /**
     * Runs on every return to the screen, including after the permission page, so the use count,
     * ad widgets, ball state and RecordData are refreshed here and not only once in onCreate.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        mMainVip.setText("当前免费使用次数（点击广告加使用次数）：" + SuperClipApplication.getInstance().getIntegerData("vip") + "次");
        // The free-use count is hidden when ADSDK.mIsGDT is set or nowCheckVersion starts with
        // "HW"; otherwise it is shown. The reward button below follows exactly the same rule.
        if (ADSDK.mIsGDT)
        {
            mMainVip.setVisibility(View.GONE);
        } else
        {
            if (ADSDK.nowCheckVersion.startsWith("HW"))
            {
                mMainVip.setVisibility(View.GONE);
            } else
            {
                mMainVip.setVisibility(View.VISIBLE);
            }
        }

        if (ADSDK.mIsGDT)
        {
            mReward.setVisibility(View.GONE);
        } else
        {
            if (ADSDK.nowCheckVersion.startsWith("HW"))
            {
                mReward.setVisibility(View.GONE);
            } else
            {
                mReward.setVisibility(View.VISIBLE);
            }
        }
        // Keeps the stored flag, the switch and the ball in line. A true flag with permission
        // shows the ball. A true flag without permission is cleared. A false flag hides the ball
        // and is written again as false.
        if (SuperClipApplication.getInstance().getBooleanData("ball1"))
        {
            if (Floatmanager.hasOp())
            {
                mOSwitch.setChecked(true);
                floatop();
            } else
            {
                mOSwitch.setChecked(false);
                SuperClipApplication.getInstance().setBooleanData("ball1", false);
            }
        } else
        {
            FloatBallManager.hide();
            mOSwitch.setChecked(false);
            SuperClipApplication.getInstance().setBooleanData("ball1", false);
        }
        //输出中转站当前信息
        recordData = SuperClipApplication.getInstance().getStringData("datas") == "0" ? new RecordData() : new Gson().fromJson(SuperClipApplication.getInstance().getStringData("datas"), RecordData.class);
        Log.d("测试", "测试在此" + new Gson().toJson(recordData));
    }

    /**
     * A back press exits only if it comes within 2000 ms of the press that showed the toast.
     */
    private static final int EXIT_TIMEOUT = 2000; // 2秒   退出间隔时间

    /**
     * Starts at 0, so the first press always yields a gap far above 2000 ms and only shows the
     * hint.
     */
    private long backPressedTime; // 上次按下返回键的时间

    @Override
    public void onBackPressed()
    {
        // Worked case: a press at 10000 ms stores 10000 and shows the toast. A press at 11500
        // gives 1500, which is not above 2000, so the screen exits. A press at 12500 instead gives
        // 2500, which shows the toast again and stores 12500. A gap of exactly 2000 counts as the
        // second press.
        if (System.currentTimeMillis() - backPressedTime > EXIT_TIMEOUT)
        {
            // 如果当前时间与上次按下返回键的时间间隔超过2秒，则显示提示信息
            backPressedTime = System.currentTimeMillis();
            ToastUtil.info("再按一次退出应用");
        } else
        {
            // 如果两秒内连续按两次返回键，则退出应用程序
            super.onBackPressed();
        }
    }
}
