/*
 * Lets the user pick one value in each of four single-choice grids (material type, subject,
 * edition and grade) and passes the picks on to the result screen. initData builds a label list
 * and a FilterLocaAdapter for each grid, with the default item flagged selected. initView attaches
 * those adapters to the grids, and initEvent installs the click handlers. Each handler marks only
 * the tapped label as selected and records its id in a matching field; changing the subject also
 * reloads the edition list and resets the edition to 0. Tapping the filter text packs the four
 * fields as ints and opens BookFilterResultActivity.
 */
package com.lorlaro.health.modules.eBook.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.lorlaro.health.R;
import com.lorlaro.health.base.StuBaseActivity;
import com.lorlaro.health.common.views.MyGridView;
import com.lorlaro.health.modules.archive.beans.LabelBean;
import com.lorlaro.health.modules.eBook.adapter.FilterLocaAdapter;
import com.lorlaro.health.utils.CommonUtils;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.List;

public class BookFilterActivity extends StuBaseActivity {

    @BindView(R.id.al_main)
    AppBarLayout al_main;
    @BindView(R.id.gv_book_type)
    MyGridView gv_book_type;
    @BindView(R.id.gv_book_cate)
    MyGridView gv_book_cate;
    @BindView(R.id.gv_book_textbook)
    MyGridView gv_book_textbook;
    @BindView(R.id.gv_book_grade)
    MyGridView gv_book_grade;
    @BindView(R.id.tv_book_filter)
    TextView tv_book_filter;

    /**
     * One adapter per grid; each holds the LabelBean list whose isSelected flags decide the
     * highlighted item, and the click handlers change those flags in place through getList.
     */
    FilterLocaAdapter typeAdapter;
    FilterLocaAdapter cateAdapter;
    FilterLocaAdapter textBookAdapter;
    FilterLocaAdapter gradeAdapter;

    /**
     * The four selections start at the ids of the labels that initData flags as selected, so
     * pressing the filter button without tapping anything sends stype 1, paper 0, grade 0 and
     * ttype 1; changing a default here without changing that flag makes the highlighted item and
     * the sent value disagree.
     */
    private int selectedCate = 1;           // 音乐
    private int selectedBook = 0;           // 不限
    private int selectedGrade = 0;          // 不限
    private int selectedTtype = 1;          // 课程教材

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_book_filter);
    }

    @Override
    protected void initData() {
        super.initData();

        // 教材类型： 课程ttype
        List<LabelBean> tts = new ArrayList<>();
        // The id strings matter: the type handler derives ttype as position plus one, which only
        // agrees with these ids while the items keep this order with ids 1 and 2.
        tts.add(new LabelBean("课程教材","1",true));
        tts.add(new LabelBean("辅助教材","2",false));
        typeAdapter = new FilterLocaAdapter(this,tts);

        // 学科： 音乐，美术
        List<LabelBean> cates = new ArrayList<>();
        cates.add(new LabelBean("音乐","1",true));
        cates.add(new LabelBean("美术","2",false));
        cateAdapter = new FilterLocaAdapter(this,cates);

        // 版本： 不限及各教材版本
        List<LabelBean> books = new ArrayList<>();
        books.add(new LabelBean("不限","0",true));
        // Editions come from CommonUtils.getBook for subject id 1, which matches the default
        // subject; the subject handler rebuilds this list with the newly chosen subject id.
        books.addAll(CommonUtils.getBook(1,0));
        textBookAdapter = new FilterLocaAdapter(this,books);

        // 年级： 不限，一年级到专五
        List<LabelBean> grades = new ArrayList<>();
        // Grade ids run from 0 for no limit up to 17, each equal to its position, and the handler
        // parses the id of the tapped label, so tapping the eleventh item (position 10) sets
        // selectedGrade to 10.
        grades.add(new LabelBean("不限","0",true));
        grades.add(new LabelBean("一年级","1",false));
        grades.add(new LabelBean("二年级","2",false));
        grades.add(new LabelBean("三年级","3",false));
        grades.add(new LabelBean("四年级","4",false));
        grades.add(new LabelBean("五年级","5",false));
        grades.add(new LabelBean("六年级","6",false));
        grades.add(new LabelBean("七年级","7",false));
        grades.add(new LabelBean("八年级","8",false));
        grades.add(new LabelBean("九年级","9",false));
        grades.add(new LabelBean("高一","10",false));
        grades.add(new LabelBean("高二","11",false));
        grades.add(new LabelBean("高三","12",false));
        grades.add(new LabelBean("专一","13",false));
        grades.add(new LabelBean("专二","14",false));
        grades.add(new LabelBean("专三","15",false));
        grades.add(new LabelBean("专四","16",false));
        grades.add(new LabelBean("专五","17",false));
        gradeAdapter = new FilterLocaAdapter(this,grades);
    }

    @Override
    protected void initView() {
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this,R.color.colorBackground));
        // The adapters are null until initData has run, so that step has to come before this one.
        gv_book_type.setAdapter(typeAdapter);
        gv_book_cate.setAdapter(cateAdapter);
        gv_book_textbook.setAdapter(textBookAdapter);
        gv_book_grade.setAdapter(gradeAdapter);
    }

    @Override
    protected void initEvent() {
        gv_book_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps on the item that is already selected are ignored, so nothing is redrawn and
                // the stored value stays unchanged.
                if (!((LabelBean)typeAdapter.getItem(position)).isSelected){
                    List<LabelBean> list = typeAdapter.getList();
                    final int size = list.size();
                    if(list != null && size > 0){
                        for (int i = 0;i < size;i++){
                            if(position == i){
                                list.get(i).setSelected(true);
                            }else{
                                list.get(i).setSelected(false);
                            }
                        }
                    }

                    // For example, tapping position 1 sets selectedTtype to 2, the id of the
                    // second label.
                    selectedTtype = position+1;
                    typeAdapter.notifyDataSetChanged();
                }
            }
        });

        gv_book_cate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!((LabelBean)cateAdapter.getItem(position)).isSelected){
                    List<LabelBean> list = cateAdapter.getList();
                    if(list != null && list.size()>0){
                        for (int i = 0;i < list.size();i++){
                            if(position == i){
                                list.get(i).setSelected(true);
                                selectedCate = Integer.parseInt(list.get(i).getId());
                            }else{
                                list.get(i).setSelected(false);
                            }
                        }
                    }

                    // The edition id belongs to the old subject, so it goes back to 0, and the
                    // rebuilt list puts the no-limit label first, already selected, to match.
                    selectedBook = 0;

                    // 切换学科后重新加载该学科的版本列表
                    List<LabelBean> books = new ArrayList<>();
                    books.add(new LabelBean("不限","0",true));
                    books.addAll(CommonUtils.getBook(selectedCate,0));
                    // Rebuilding runs after the loop, so getBook receives the subject id just
                    // parsed from the tapped label.
                    textBookAdapter.updataLabel(books);

                    cateAdapter.notifyDataSetChanged();
                }
            }
        });

        gv_book_textbook.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!((LabelBean)textBookAdapter.getItem(position)).isSelected){
                    List<LabelBean> list = textBookAdapter.getList();
                    if(list != null && list.size()>0){
                        for (int i = 0;i < list.size();i++){
                            if(position == i){
                                list.get(i).setSelected(true);
                                // Edition ids come from the list returned by getBook, so each must
                                // parse as an int or Integer.parseInt throws
                                // NumberFormatException.
                                selectedBook = Integer.parseInt(list.get(i).getId());
                            }else{
                                list.get(i).setSelected(false);
                            }
                        }
                    }

                    textBookAdapter.notifyDataSetChanged();
                }
            }
        });

        gv_book_grade.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!((LabelBean)gradeAdapter.getItem(position)).isSelected){
                    List<LabelBean> list = gradeAdapter.getList();
                    if(list != null && list.size()>0){
                        for (int i = 0;i < list.size();i++){
                            if(position == i){
                                list.get(i).setSelected(true);
                                selectedGrade = Integer.parseInt(list.get(i).getId());
                            }else{
                                list.get(i).setSelected(false);
                            }
                        }
                    }

                    gradeAdapter.notifyDataSetChanged();
                }
            }
        });


        tv_book_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The four ints go under the keys paper, stype, grade and ttype, which
                // BookFilterResultActivity reads back into its request in initData.
                Bundle bundle = new Bundle();
                bundle.putInt("paper",selectedBook);
                bundle.putInt("stype",selectedCate);
                bundle.putInt("grade",selectedGrade);
                bundle.putInt("ttype",selectedTtype);
                toActivity(BookFilterResultActivity.class,bundle);
            }
        });
    }

    @Override
    public void initPresenter() {

    }
}
