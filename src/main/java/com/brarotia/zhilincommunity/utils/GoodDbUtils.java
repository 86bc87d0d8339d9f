/*
 * Lazily created singleton over the application's xUtils DbManager, storing GoodsEntity rows that
 * carry a key, a shpo_id, a num count and a check flag. Every lookup reads the whole table with
 * findAll and filters it in memory. Bulk changes write each matching row back through updata.
 * Every method catches and prints its exceptions, so callers get no error signal beyond a null or
 * default result.
 */
package com.brarotia.zhilincommunity.utils;

import com.brarotia.zhilincommunity.ZLApplication;
import com.brarotia.zhilincommunity.bean.GoodsEntity;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

import zuo.biao.library.util.Log;

/**
 * 保存数据库
 *
 */

public class GoodDbUtils {
    /**
     * Static and set by the private constructor, so it is taken from ZLApplication once, on the
     * first getInstance.
     */
    private static DbManager db;
    private static GoodDbUtils mUtils;

    private GoodDbUtils()
    {
        db =  ZLApplication.getmApplication().getDb();
    }

    public static GoodDbUtils getInstance()
    {
        if (mUtils == null) {
            mUtils = new GoodDbUtils();
        }
        return mUtils;
    }


    /**

     * 保存数据
     *
     * @param bean
     */
    public void savaData(GoodsEntity bean) {
        try {
            // save inserts a new row; to write back changes to an existing row, use updata.
            db.save(bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     *
     * 删除整个数据库
     */
    public void dropDb()
    {
        try {
            db.dropDb();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断数据库是否包含该添加的数据
     *
     * @param key
     * @param shpo_id
     * @return 找到的数据，没有则为null
     */
    public GoodsEntity isCotain(String key, String shpo_id) {
        GoodsEntity entity = null;
        try {
            List<GoodsEntity> list = db.selector(GoodsEntity.class).findAll();
            for (int i = 0; i < list.size(); i++) {
                // Both key and shpo_id must match, and the first matching row is returned. Any
                // exception, such as a row with a null key or a null shpo_id argument, is caught,
                // and null is returned.
                if (list.get(i).getKey().equals(key) && shpo_id.equals(list.get(i).getShpo_id())) {
                    entity =list.get(i);
                    return entity;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entity;
    }
    //清楚当前商家的商品列表
    public void setDelteCotain(String shpo_id) {
        try {
            List<GoodsEntity> list = db.selector(GoodsEntity.class).findAll();
            for (int i = 0; i < list.size(); i++) {
                if (shpo_id.equals(list.get(i).getShpo_id())) {
                    GoodsEntity entity = list.get(i);
                    // Rows are not deleted: each one's num is set to "0", and the rows are updated
                    // one by one.
                    entity.setNum("0");
                    updata(entity);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void gettab_name(){
        try {
            // Only logs the sp_score column entry, and only when an is_score_price column exists
            // and does not print as "null"; it changes no data.
            if(db.getTable(GoodsEntity.class).getColumnMap().get("is_score_price")!=null &&
                    !db.getTable(GoodsEntity.class).getColumnMap().get("is_score_price").toString().equals("null")){
                    Log.e("_____________:",String.valueOf(db.getTable(GoodsEntity.class).getColumnMap().get("sp_score")));

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void setCotain(String shpo_id) {
        try {
            List<GoodsEntity> list = db.selector(GoodsEntity.class).findAll();
            for (int i = 0; i < list.size(); i++) {
                if (shpo_id.equals(list.get(i).getShpo_id())) {
                    GoodsEntity entity = list.get(i);
                    // Marks every row with this shpo_id as checked; rows with other shpo_id values
                    // are left as they are.
                    entity.setCheck(true);
                    updata(entity);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isZero(String shpo_id) {
        try {
            List<GoodsEntity> list = db.selector(GoodsEntity.class).findAll();
            for (int i = 0; i < list.size(); i++) {
                if (shpo_id.equals(list.get(i).getShpo_id())) {
                    GoodsEntity entity = list.get(i);
                    // Returns true as soon as one row with this shpo_id has a num other than "0".
                    // It returns false when all such rows are "0", when none match, or when an
                    // exception occurs.
                    if(entity.getNum().equals("0")){

                    }else{
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    /**

     * 更新数据
     *
     * @param entity
     */
    public void updata(GoodsEntity entity) {
        try {
            db.update(entity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除数据
     *
     * @param key
     */
    public void delData(String key ) {

        try {
            // Deletes every row whose key column equals key, whatever its shpo_id.
            db.delete(GoodsEntity.class, WhereBuilder.b("key", "=", key));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 得到所有数据
     *
     * @return
     */
    public List<GoodsEntity> getDbList() {
        List<GoodsEntity> list = null;
        try {
            list = db.selector(GoodsEntity.class).findAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // null if the query throws.
        return list;
    }


}
