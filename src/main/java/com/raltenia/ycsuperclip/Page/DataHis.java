/*
 * Shows the stored clipboard history as a one-column list, filtered by the record type chosen in a
 * spinner, and lets the user edit, copy or share single records and delete records one at a time
 * or in bulk. Two lists run in parallel: txtData holds the database records, and list holds the
 * row models built from them in the same order, so one adapter position indexes both. Loading and
 * deleting run on a background executor that rebuilds both lists through initData; the UI thread
 * then hands the new list to the adapter after a short delay and dismisses the progress overlay.
 * The back key first leaves an open overlay or selection mode and closes the screen only on a
 * second press within the exit window.
 */
package com.raltenia.ycsuperclip.Page;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chu.mylibrary.CustomView.svprogresshud.SVProgressHUD;
import com.chu.mylibrary.Utils01.DefaultItemDecoration;
import com.chu.mylibrary.tools.FileUtils;
import com.raltenia.ycsuperclip.Enity.ChuReCyle03;
import com.raltenia.ycsuperclip.Enity.TxtData;
import com.raltenia.ycsuperclip.Handle.HandleData;
import com.raltenia.ycsuperclip.R;
import com.raltenia.ycsuperclip.SuperClipApplication;
import com.raltenia.ycsuperclip.Tools.ChuAdapter03;
import com.raltenia.ycsuperclip.Utils.BaseActivity;
import com.youyi.yyviewsdklibrary.Dialog.core.XDialog;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnViewBack;
import com.youyi.yyviewsdklibrary.Dialog.util.BackgroundExecutor;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Also acts as the title bar's click listener, registered in init; only the back button does
 * anything.
 */
public class DataHis extends BaseActivity implements TitleBarView.onItemClickListener {
    private ChuAdapter03 mAdapter;
    private TitleBarView mDhisTitlebar;
    private RecyclerView mDhisCustom;
    /**
     * Row models for the adapter; initData replaces this reference rather than filling it, so each
     * reload must be passed back to the adapter with setData.
     */
    private List<ChuReCyle03> list = new ArrayList<>();
    /**
     * Records behind the rows, in the same order as list; reassigned on a background thread by
     * initData.
     */
    private List<TxtData> txtData = new ArrayList<>();
    private Button mDhisDelete;
    private int type;
    private Spinner mDhisType;
    private CheckBox mDhisAll;
    /**
     * Ids of the records ticked for bulk deletion; being a set, ticking the same record twice
     * keeps one entry.
     */
    private Set<Long> idlist=new HashSet<>();
    /**
     * Starts at zero, so the first back press is always outside the exit window.
     */
    private long backPressedTime;
    private static final int EXIT_TIMEOUT = 2000; // 双击退出的时间间隔，单位为毫秒
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.data_his);
        init();
    }

    /**
     * Wires the views, the adapter callbacks, the delete button, the type spinner and the
     * select-all box; nothing here loads data, as the first load comes from the spinner's
     * selection callback.
     */
    public void init(){
        mDhisTitlebar = findViewById(R.id.dhis_titlebar);
        mDhisCustom = findViewById(R.id.dhis_custom);
        mDhisDelete = findViewById(R.id.dhis_delete);
        mDhisType = findViewById(R.id.dhis_type);
        mDhisAll = findViewById(R.id.dhis_all);
        mDhisTitlebar.setOnItemClickListener(this);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        mDhisCustom.setLayoutManager(layoutManager);
        DefaultItemDecoration itemDecoration = new DefaultItemDecoration(
                getResources().getColor(R.color.nextcolor), HandleData.dp(7), HandleData.dp(7), 99);
        mDhisCustom.addItemDecoration(itemDecoration);
        // The adapter starts on the still-empty list field; rows only appear once a reload calls
        // setData.
        mAdapter = new ChuAdapter03(this, R.drawable.border02, list);
        mDhisCustom.setAdapter(mAdapter);
        mAdapter.set_linsize(55);
        mAdapter.setClick(new ChuAdapter03.onDetaiListner() {
            @Override
            public void checkclick(boolean flag,int position) {
                if(flag){
                    idlist.add(txtData.get(position).getId());
                }else{
                    idlist.remove(txtData.get(position).getId());
                }
            }
            @Override
            public void longclick() {
                // Slides a view up from one full own height below its place to its place over 400
                // ms; one animation object is started on both controls.
                TranslateAnimation ctrlAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
                ctrlAnimation.setDuration(400);
                // After a 122 ms delay, enters selection mode by showing the select-all box and
                // delete button and starting with nothing ticked.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mDhisAll.setVisibility(View.VISIBLE);
                        mDhisAll.startAnimation(ctrlAnimation);
                        mDhisDelete.setVisibility(View.VISIBLE);
                        mDhisDelete.startAnimation(ctrlAnimation);
                        mDhisAll.setChecked(false);
                        idlist.clear();
                    }
                },122);
            }

            @Override
            public void click(int position) {

            }
        });
        //删除
        mDhisDelete.setOnClickListener(v -> {
            // An empty selection only warns and never opens the confirmation dialog.
            if(idlist.size()==0){
                ToastUtil.warning("请选择要删除的项");
                return;
            }
            YYSDK.getInstance().showSure(this,"温馨提示","数据删除后无法恢复，请谨慎删除！",
                    "取消", "确定", true, true, new OnConfirmListener() {
                @Override
                public void onConfirm() {
                    SVProgressHUD.showWithStatus(DataHis.this,"正在删除...");
                    BackgroundExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            // Gathers the file paths of the ticked records, skipping records with
                            // no path, so those files are removed before the records themselves.
                            List<String> paths=txtData.stream().filter(item->idlist.contains(item.getId()))
                                    .filter(item->item.getPath()!=null)
                                    .map(item -> item.getPath()).collect(Collectors.toList());
                            for(String path:paths){
                                FileUtils.delete_File(path);
                            }
                            List<TxtData> txtdata= txtData.stream().filter(item->idlist.contains(item.getId()))
                                    .collect(Collectors.toList());
                            // Removes all ticked records in one call, then reloads both lists from
                            // the database while still off the UI thread.
                            SuperClipApplication.getInstance().deleteInTxs(txtdata);
                            initData();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Unchecking comes before the final setData call, so
                                            // if the box was ticked its listener's refresh is
                                            // overridden by the plain, non-selection refresh that
                                            // follows.
                                            mDhisAll.setChecked(false);
                                            mDhisAll.setVisibility(View.GONE);
                                            mDhisDelete.setVisibility(View.GONE);
                                            mAdapter.setData(list,false,false);
                                            ToastUtil.success("删除成功");
                                            SVProgressHUD.dismiss();
                                        }
                                    },399);
                                }
                            });

                        }
                    });
                }
            }, new OnCancelListener() {
                @Override
                public void onCancel() {

                }
            });
        });
        // A second callback type for the two per-row action icons; index 0 is the share or edit
        // icon and index 1 the close icon, matching the drawables set in initData.
        mAdapter.setClick(new ChuAdapter03.onClick01() {
            @Override
            public void click(View view, int index, int position) {
               switch (index){
                   case 0:
                       // Image records are shared by their file path; every other type opens a
                       // text editor on the record's content.
                       if(txtData.get(position).getType().equals("图片")){
                           SuperClipApplication.getInstance().Share_img(DataHis.this,txtData.get(position).getPath());
                       }else{
                           YYSDK.getInstance().showDefine(DataHis.this, false, true, R.layout.input, new OnViewBack() {
                               @Override
                               public void result(XDialog dialog, View view) {
                                   // The dialog cannot be cancelled, so it closes only through the
                                   // close or copy icon, and both save the edited text.
                                   dialog.setCancelable(false);
                                   ImageView close=view.findViewById(R.id.close);
                                   ImageView copy=view.findViewById(R.id.copy);
                                   EditText input=view.findViewById(R.id.input);
                                   input.setText(txtData.get(position).getContent());
                                   // Writes the edited text into both the record and its row,
                                   // stores the record again through insertData and redraws only
                                   // that row.
                                   close.setOnClickListener(v -> {
                                       input.clearFocus();
                                       txtData.get(position).setContent(input.getText().toString());
                                       list.get(position).setT1(input.getText().toString());
                                       HandleData.hideKeyboard(DataHis.this,input);
                                       SuperClipApplication.getInstance().insertData(txtData.get(position));
                                       mAdapter.notifyItemChanged(position);
                                       dialog.dismiss();
                                   });
                                   // Does the same save as the close icon, and also puts the
                                   // edited text on the clipboard.
                                   copy.setOnClickListener(v -> {
                                        input.clearFocus();
                                        HandleData.hideKeyboard(DataHis.this,input);
                                        SuperClipApplication.getInstance().CopyToClipboard(input.getText().toString());
                                        txtData.get(position).setContent(input.getText().toString());
                                       list.get(position).setT1(input.getText().toString());
                                       SuperClipApplication.getInstance().insertData(txtData.get(position));
                                       mAdapter.notifyItemChanged(position);
                                       ToastUtil.success("已复制到剪切板");
                                       dialog.dismiss();
                                   });
                               }
                           });
                       }
                       break;
                   case 1:
                       // Deletes only the record at the tapped position, after confirmation.
                       YYSDK.getInstance().showSure(DataHis.this,"温馨提示","是否要删除这个项？",
                               "取消", "确定", true, true, new OnConfirmListener() {
                           @Override
                           public void onConfirm() {
                               SVProgressHUD.showWithStatus(DataHis.this,"正在删除...");
                               BackgroundExecutor.execute(new Runnable() {
                                   @Override
                                   public void run() {
                                       // Deletes the record at the clicked position and, as the
                                       // bulk delete does, its file; txtData is only reloaded by
                                       // the initData call below.
                                       if (txtData.get(position).getPath()!=null) FileUtils.delete_File(txtData.get(position).getPath());
                                       SuperClipApplication.getInstance().deleteData(txtData.get(position));
                                       // Rebuilds both lists so positions stay aligned after the
                                       // removal; the UI then gets the new list after 399 ms.
                                       initData();
                                       runOnUiThread(new Runnable() {
                                           @Override
                                           public void run() {
                                               new Handler().postDelayed(new Runnable() {
                                                   @Override
                                                   public void run() {
                                                       mAdapter.setData(list);
                                                       SVProgressHUD.dismiss();
                                                   }
                                               },399);
                                           }
                                       });
                                   }
                               });
                           }
                       }, new OnCancelListener() {
                           @Override
                           public void onCancel() {

                           }
                       });
                       break;
               }
            }
        });
        // Android reports an initial selection when the spinner is laid out, which is how the list
        // gets its first load.
        mDhisType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                SVProgressHUD.showWithStatus(DataHis.this,"正在加载...");
                BackgroundExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // The spinner position becomes the type filter passed to queryAll, so it
                        // is set before initData runs.
                        type=position;
                        initData();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                               new Handler().postDelayed(new Runnable() {
                                   @Override
                                   public void run() {
                                       mAdapter.setData(list);
                                       SVProgressHUD.dismiss();
                                   }
                               },399);
                            }
                        });
                    }
                });
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mDhisAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    // Replaces the selection with a new set holding the id of every record
                    // currently loaded, not only the visible rows.
                    idlist= txtData.stream().map(item->{
                        return item.getId();
                    }).collect(Collectors.toSet());
                   mAdapter.setData(list,true,true);
                    mDhisAll.setText("取消全选");
                }else{
                    idlist.clear();
                    // Unticking clears every selection and refreshes the rows while the selection
                    // controls stay visible.
                    mAdapter.setData(list,true,false);
                    mDhisAll.setText("全选");
                }
            }
        });
    }

    /**
     * Runs on a background thread in every caller here; both fields are rebuilt together so
     * position i in list always describes record i in txtData.
     */
    private void initData() {
       txtData = SuperClipApplication.getInstance().queryAll(TxtData.class,type);
        // An image record (type 图片) gets the share icon and shows its time; any other record gets
        // the edit icon and shows its content; every row gets the close icon as its second action.
        list = txtData.stream().map(item -> {
            return new ChuReCyle03(item.getPath(),
                    item.getType().equals("图片")? R.drawable.share: R.drawable.edit,
                    R.drawable.close,
                    item.getType().equals("图片") ?item.getTime():item.getContent());
        }).collect(Collectors.toList());
    }

    @Override
    public void onBackClick(View v) {
        finish();
    }

    @Override
    public void onMenuClick(View v) {

    }

    @Override
    public void onTitleClick(View v) {

    }

    /**
     * A press at 0 ms shows the hint; a second press at 1500 ms is within 2000 ms and closes the
     * screen; a press at 2500 ms starts the window again.
     */
    @Override
    public void onBackPressed() {
        long currentTimestamp = System.currentTimeMillis();
        // The comparison is strict, so a second press exactly 2000 ms after the first still closes
        // the screen.
        if (currentTimestamp - backPressedTime > EXIT_TIMEOUT) {
            backPressedTime = currentTimestamp;
            // A visible progress overlay is dismissed first; this press still restarts the window,
            // so a quick next press closes the screen.
            if(SVProgressHUD.isShowing(this)){
                SVProgressHUD.dismiss();
                return;
            }
            // In selection mode, the press leaves it by hiding the controls, unticking select-all
            // and redrawing plain rows.
            if(mDhisAll.getVisibility()==View.VISIBLE){
                mDhisAll.setVisibility(View.GONE);
                mDhisDelete.setVisibility(View.GONE);
                mDhisAll.setChecked(false);
                mAdapter.setData(list,false,false);
                return;
            }

            ToastUtil.info("再按一次退出");
        } else {
            // Reached only by a second press inside the window.
            super.onBackPressed();
        }
    }
}
