/*
 * Keeps a local SQLite cache of dynamics (ZoneDBBean rows), their supports and their comments
 * through the xUtils DbUtils ORM. saveZoneToDb writes a fetched page and then applies the server's
 * incremental changes: supports and comments added or withdrawn, dynamics deleted or unapproved,
 * and comments deleted. getZoneFromDb reads the cache back in pages of 20, newest first, and
 * rebuilds ZoneBean objects with their supports and comments attached. The smaller methods mirror
 * single actions on supports, comments and dynamics. Each dynamic row carries is_support for the
 * login user, which the support paths update alongside the support rows. Every method is static
 * and catches DbException by printing it.
 */
package com.lorlaro.health.modules.archive.db;

import com.lorlaro.health.modules.archive.beans.CommentsBean;
import com.lorlaro.health.modules.archive.beans.ZoneBean;
import com.lorlaro.health.modules.archive.beans.ZoneSupportBean;
import com.lorlaro.health.modules.archive.vo.NewStudentArchivesResponse;
import com.lorlaro.health.utils.StringUtils;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态工具类
 */
public class ZoneDbUtil {
    /**
     * Steps run in a fixed order: each item's supports and comments, the dynamic rows, support
     * changes, comment changes, then removal of deleted dynamics, unapproved dynamics and deleted
     * comments. The first DbException is printed and skips every step after it.
     */
    public static void saveZoneToDb(List<ZoneBean> zones, DbUtils db, int userType, int userId, NewStudentArchivesResponse data) {
        List<ZoneDBBean> zoneDBBeans = new ArrayList<>();
        try {
            for (ZoneBean item : zones) {
                ZoneDBBean zone = new ZoneDBBean();
                // The row key joins login user, dynamic id and user type. For example, userId 42,
                // id 1001 and userType 2 give 42_1001_2, so the same dynamic cached for another
                // login or user type gets its own row.
                zone.id = userId + "_" + item.getId() + "_" + userType;
                zone.zone_id = item.getId();
                zone.user_id = item.getM_student_id();
                zone.user_name = item.getUser_name();
                // login_user_id and user_type are stored as strings, the same form the lookups in
                // this class compare against.
                zone.login_user_id = userId + "";
                zone.type = item.getType();
                zone.sub_type = item.getSub_type();
                zone.content = item.getContents();
                zone.img = item.getImg();
                zone.setVideo(item.getVideo());
                zone.create_time = StringUtils.parseLong(item.getCreate_time());//时间戳越大，表示离当前时间越接近，
                zone.limit_type = item.getLimit_type();
                zone.user_type = userType + "";
                // is_support is copied from the server item here; support changes by this login
                // user, handled below, can overwrite it.
                zone.is_support = item.getIs_support();
                zone.setSource(item.getSource());
                zone.setActivity_id(item.getActivity_id());
                zone.setAdmin_id(item.getAdmin_id());
                zone.setLocation(item.getLocation());
                zone.setLongitude(item.getLongitude());
                zone.setLatitude(item.getLatitude());
                zone.setSchool_name(item.getSchool_name());
                zone.setHead_img(item.getHead_img());
                zone.setSex(item.getSex());
                zone.setTag_name(item.getTag_name());
                zone.setFinish(item.isFinish());
                zoneDBBeans.add(zone);

                // A fresh list for each dynamic, so each saveOrUpdateAll call writes only this
                // dynamic's supports.
                List<ZoneSupportDBBean> supportbeans = new ArrayList<ZoneSupportDBBean>();
                if (item.getSupport() != null && item.getSupport().size() > 0) {
                    for (ZoneSupportBean support : item.getSupport()) {
                        ZoneSupportDBBean support2 = new ZoneSupportDBBean();

                        support2.setId(support.getId());
                        // The string id stays the @Id key, and support_id keeps a parsed int copy
                        // of it. zone_id is taken from evaluation_id, which is what links a
                        // support to its dynamic.
                        support2.setSupport_id(StringUtils.parseInt(support.getId()));
                        support2.setCreate_time(StringUtils.parseLong(support.getCreate_time()));
                        support2.setM_student_id(support.getM_student_id());
                        support2.setZone_id(support.getEvaluation_id());
                        support2.setUser_name(support.getUser_name());
                        supportbeans.add(support2);
                    }
                }
                db.saveOrUpdateAll(supportbeans);
                List<ZoneCommentDBBean> zoneCommentDBBeans = new ArrayList<>();
                if (item.getComment() != null && item.getComment().size() > 0) {
                    for (CommentsBean comment : item.getComment()) {
                        ZoneCommentDBBean comment2 = new ZoneCommentDBBean();
                        comment2.setId(comment.getId());
                        // comment_id is the parsed int form of the id. getZoneFromDb sorts by it,
                        // so ids 9 and 10 come back as 9 then 10 rather than in string order.
                        comment2.setComment_id(StringUtils.parseInt(comment.getId()));
                        comment2.setZone_id(comment.getEvaluation_id());
                        comment2.setComment_user_id(comment.getM_student_id());
                        comment2.setComment_user_name(comment.getUser_name());
                        comment2.setContent(comment.getContext());
                        comment2.setType(comment.getType());
                        comment2.setReplay_user_id(comment.getTo_m_student_id());
                        comment2.setReplay_user_name(comment.getTo_user_name());
                        zoneCommentDBBeans.add(comment2);
                    }
                }
                db.saveOrUpdateAll(zoneCommentDBBeans);
            }
            // All dynamic rows of the page are written in one call after the loop, once their
            // supports and comments are stored.
            db.saveOrUpdateAll(zoneDBBeans);
            List<ZoneSupportDBBean> over_support = new ArrayList<ZoneSupportDBBean>();
            List<ZoneSupportDBBean> delete_support = new ArrayList<ZoneSupportDBBean>();
            // State "1" means the support exists and is upserted, and "2" means it was withdrawn
            // and is deleted. Any other state matches neither branch and is ignored.
            if (data.getData().getNew_support() != null && data.getData().getNew_support().size() > 0) {
                for (ZoneSupportBean item : data.getData().getNew_support()) {
                    ZoneSupportDBBean zone = new ZoneSupportDBBean();
                    zone.setId(item.getId());
                    zone.setSupport_id(StringUtils.parseInt(item.getId()));
                    zone.setCreate_time(StringUtils.parseLong(item.getCreate_time()));
                    zone.setM_student_id(item.getM_student_id());
                    zone.setZone_id(item.getEvaluation_id());
                    zone.setUser_name(item.getUser_name());
                    if (item.getState().equals("1")) {
                        over_support.add(zone);
                    } else if (item.getState().equals("2")) {
                        delete_support.add(zone);
                    }
                    // When the support was made by the logged-in user, is_support on the matching
                    // cached dynamic rows follows the state: 1 for added, 0 for withdrawn. The
                    // lookup filters on the stored login_user_id column equal to userId.
                    if (item.getM_student_id().equals(userId + "")) {
                        // user_type is not part of this filter, so every user type cached under
                        // this login is updated.
                        List<ZoneDBBean> beans = db.findAll(Selector.from(ZoneDBBean.class).where("zone_id", "=", item.getEvaluation_id()).and("login_user_id", "=", userId + ""));
                        if (item.getState().equals("1")) {
                            if (beans != null) {
                                for (ZoneDBBean bean : beans) {
                                    bean.is_support = 1;
                                }
                                db.saveOrUpdateAll(beans);
                            }
                        } else if (item.getState().equals("2")) {
                            if (beans != null) {
                                for (ZoneDBBean bean : beans) {
                                    bean.is_support = 0;
                                }
                                db.saveOrUpdateAll(beans);
                            }
                        }
                    }
                }
            }
            // Withdrawn supports are deleted before current ones are upserted; either list may be
            // empty.
            db.deleteAll(delete_support);
            db.saveOrUpdateAll(over_support);

            // Comment changes follow the same state rule as supports ("1" upserts, "2" deletes,
            // any other state is ignored) but never touch is_support.
            List<ZoneCommentDBBean> over_comments = new ArrayList<ZoneCommentDBBean>();
            List<ZoneCommentDBBean> deletes = new ArrayList<ZoneCommentDBBean>();
            if (data.getData().getNew_comment() != null && data.getData().getNew_comment().size() > 0) {
                for (CommentsBean item : data.getData().getNew_comment()) {
                    ZoneCommentDBBean comment = new ZoneCommentDBBean();
                    comment.setId(item.getId());
                    comment.setComment_id(StringUtils.parseInt(item.getId()));
                    comment.setZone_id(item.getEvaluation_id());
                    comment.setComment_user_id(item.getM_student_id());
                    comment.setComment_user_name(item.getUser_name());
                    comment.setContent(item.getContext());
                    comment.setType(item.getType());
                    comment.setReplay_user_id(item.getTo_m_student_id());
                    comment.setReplay_user_name(item.getTo_user_name());
                    if (item.getState().equals("1")) {
                        over_comments.add(comment);
                    } else if (item.getState().equals("2")) {
                        deletes.add(comment);
                    }
                }
            }
            db.deleteAll(deletes);
            db.saveOrUpdateAll(over_comments);

            // Only zone_id is matched, so a deleted dynamic loses its rows for every login user
            // and user type, together with all its supports and comments.
            if (data.getData().getNew_delete() != null && data.getData().getNew_delete().size() > 0) {
                for (ZoneBean zoneBean : data.getData().getNew_delete()
                        ) {
                    db.delete(ZoneDBBean.class, WhereBuilder.b("zone_id", "=", zoneBean.getId()));
                    db.delete(ZoneSupportDBBean.class, WhereBuilder.b("zone_id", "=", zoneBean.getId()));
                    db.delete(ZoneCommentDBBean.class, WhereBuilder.b("zone_id", "=", zoneBean.getId()));
                }
            }
            // Unapproved dynamics are removed exactly like deleted ones, so the cache no longer
            // returns them.
            if (data.getData().getNew_unapprove() != null && data.getData().getNew_unapprove().size() > 0) {
                for (ZoneBean zoneBean : data.getData().getNew_unapprove()
                        ) {
                    db.delete(ZoneDBBean.class, WhereBuilder.b("zone_id", "=", zoneBean.getId()));
                    db.delete(ZoneSupportDBBean.class, WhereBuilder.b("zone_id", "=", zoneBean.getId()));
                    db.delete(ZoneCommentDBBean.class, WhereBuilder.b("zone_id", "=", zoneBean.getId()));
                }
            }
            // Deleted comments are matched by their own id, not by their dynamic.
            if (data.getData().getNew_comment_delete() != null && data.getData().getNew_comment_delete().size() > 0) {
                for (CommentsBean zoneBean : data.getData().getNew_comment_delete()
                        ) {
                    db.delete(ZoneCommentDBBean.class, WhereBuilder.b("id", "=", zoneBean.getId()));
                }
            }

        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns up to 20 cached dynamics for this login user and user type, newest first, each with
     * its supports and comments attached. With refresh true, reading starts from the current time.
     * Otherwise it continues below the create_time of the last item in dataList, which must then
     * be non-null. On a DbException the list built so far is returned, so the result may be
     * partial or empty but is never null.
     */
    public static List<ZoneBean> getZoneFromDb(List<ZoneBean> dataList, DbUtils db, int userType, int userId, boolean refresh) {
        List<ZoneBean> list = new ArrayList<>();
        long maxTime = 0;
        try {
            // Example: with refresh false and a last item whose create_time is 5000, only rows
            // below 5000 are read. With refresh false and an empty dataList, maxTime stays 0 and
            // only rows with a negative create_time can match.
            if (refresh) {
                maxTime = System.currentTimeMillis();
            } else {
                if (dataList.size() > 0) {
                    maxTime = StringUtils.parseLong(dataList.get(dataList.size() - 1).getCreate_time());
                }
            }
            // orderBy with true sorts create_time in descending order and limit(20) caps the page,
            // so each call yields the 20 newest rows older than maxTime. The comparison is
            // strictly less than.
            List<ZoneDBBean> zoneDBBeans = db.findAll(Selector.from(ZoneDBBean.class).where("login_user_id", "=", userId + "")
                    .and("user_type", "=", userType + "")
                    .and("create_time", "<", maxTime).limit(20).orderBy("create_time", true));
            if (zoneDBBeans != null) {
                for (ZoneDBBean zone : zoneDBBeans) {
                    ZoneBean dataBean = new ZoneBean();

                    dataBean.setId(zone.zone_id);
                    dataBean.setM_student_id(zone.user_id);
                    dataBean.setUser_name(zone.user_name);
                    dataBean.setContents(zone.content);
                    dataBean.setImg(zone.img);
                    dataBean.setVideo(zone.getVideo());


                    dataBean.setSub_type(zone.sub_type);
                    dataBean.setType(zone.type);
                    dataBean.setLimit_type(zone.limit_type);
                    // create_time goes back into the string form that ZoneBean carries and that
                    // saveZoneToDb parses.
                    dataBean.setCreate_time(zone.create_time + "");
                    dataBean.setIs_support(zone.is_support);
                    dataBean.setSchool_name(zone.getSchool_name());
                    dataBean.setSex(zone.getSex());
                    dataBean.setHead_img(zone.getHead_img());
                    dataBean.setTag_name(zone.getTag_name());
                    dataBean.setActivity_id(zone.getActivity_id());
                    dataBean.setAdmin_id(zone.getAdmin_id());
                    dataBean.setLocation(zone.getLocation());
                    dataBean.setLongitude(zone.getLongitude());
                    dataBean.setLatitude(zone.getLatitude());
                    dataBean.setFinish(zone.isFinish());
                    dataBean.setSource(zone.getSource());

                    // Supports and comments are looked up by zone_id alone, so every login user's
                    // copy of a dynamic shares them. Supports come back in ascending create_time
                    // order.
                    List<ZoneSupportDBBean> support = db.findAll(Selector.from(ZoneSupportDBBean.class).where("zone_id", "=", zone.getZone_id())
                            .orderBy("create_time", false));
                    List<ZoneSupportBean> supportlist = new ArrayList<ZoneSupportBean>();
                    if (support != null && support.size() > 0) {
                        for (ZoneSupportDBBean zon : support) {
                            ZoneSupportBean zoneBean = new ZoneSupportBean();
                            zoneBean.setId(zon.getId());
                            zoneBean.setEvaluation_id(zon.getZone_id());
                            zoneBean.setM_student_id(zon.getM_student_id());
                            zoneBean.setUser_name(zon.getUser_name());
                            zoneBean.setCreate_time(zon.getCreate_time() + "");
                            supportlist.add(zoneBean);
                        }
                    }
                    // Comments are returned in ascending numeric comment_id order.
                    List<ZoneCommentDBBean> zoneDBBeans4 = db.findAll(Selector.from(ZoneCommentDBBean.class).where("zone_id", "=", zone.getZone_id())
                            .orderBy("comment_id", false));
                    List<CommentsBean> list_conents = new ArrayList<CommentsBean>();
                    if (zoneDBBeans4 != null && zoneDBBeans4.size() > 0) {
                        for (ZoneCommentDBBean zon : zoneDBBeans4) {
                            CommentsBean zoneBean = new CommentsBean();
                            zoneBean.setId(zon.getId());
                            zoneBean.setEvaluation_id(zon.getZone_id());
                            zoneBean.setTo_user_name(zon.getReplay_user_name());
                            zoneBean.setTo_m_student_id(zon.getReplay_user_id());
                            zoneBean.setContext(zon.getContent());
                            zoneBean.setM_student_id(zon.getComment_user_id());
                            zoneBean.setUser_name(zon.getComment_user_name());
                            zoneBean.setType(zon.getType());
                            list_conents.add(zoneBean);
                        }
                    }
                    dataBean.setComment(list_conents);
                    dataBean.setSupport(supportlist);
                    list.add(dataBean);
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Marks every cached copy of the dynamic for this login, across all user types, as supported,
     * then upserts the support row under its id. The flag lookup uses bean.getId(), while the
     * stored row's zone_id comes from support.getEvaluation_id().
     */
    public static void addSupportBean(ZoneBean bean, ZoneSupportBean support, DbUtils db, int userId) {
        try {
            List<ZoneDBBean> beans = db.findAll(Selector.from(ZoneDBBean.class).where("zone_id", "=", bean.getId()).and("login_user_id", "=", userId + ""));
            if (beans != null && beans.size() > 0) {
                for (ZoneDBBean zone : beans) {
                    zone.setIs_support(1);
                }
                db.saveOrUpdateAll(beans);
            }
            ZoneSupportDBBean dataBean1 = new ZoneSupportDBBean();
            dataBean1.setId(support.getId());
            dataBean1.setSupport_id(StringUtils.parseInt(support.getId()));
            dataBean1.setUser_name(support.getUser_name());
            dataBean1.setZone_id(support.getEvaluation_id());
            dataBean1.setM_student_id(support.getM_student_id());
            dataBean1.setCreate_time(StringUtils.parseLong(support.getCreate_time()));
            db.saveOrUpdate(dataBean1);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reverses addSupportBean: clears is_support on this login's cached copies of the dynamic,
     * then deletes the support row.
     */
    public static void delSupportBean(ZoneBean bean, ZoneSupportBean support, DbUtils db, int userId) {
        try {
            List<ZoneDBBean> beans = db.findAll(Selector.from(ZoneDBBean.class).where("zone_id", "=", bean.getId()).and("login_user_id", "=", userId + ""));
            if (beans != null && beans.size() > 0) {
                for (ZoneDBBean zone : beans) {
                    zone.setIs_support(0);
                }
                db.saveOrUpdateAll(beans);
            }
            // deleteById matches the @Id column, which holds the support's string id.
            db.deleteById(ZoneSupportDBBean.class, support.getId());
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Upserts one comment row keyed by its id, with comment_id as the parsed int copy used for
     * sorting. No dynamic row changes.
     */
    public static void addCommentBean(CommentsBean bean, DbUtils db) {
        try {
            ZoneCommentDBBean comment = new ZoneCommentDBBean();
            comment.setId(bean.getId());
            comment.setComment_id(StringUtils.parseInt(bean.getId()));
            comment.setZone_id(bean.getEvaluation_id());
            comment.setContent(bean.getContext());
            comment.setComment_user_name(bean.getUser_name());
            comment.setComment_user_id(bean.getM_student_id());
            comment.setReplay_user_name(bean.getTo_user_name());
            comment.setReplay_user_id(bean.getTo_m_student_id());
            comment.setType(bean.getType());
            db.saveOrUpdate(comment);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes a single comment row by its id.
     */
    public static void delCommentBean(CommentsBean comment, DbUtils db) {
        try {

            db.deleteById(ZoneCommentDBBean.class, comment.getId());
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes a dynamic for every login user and user type, along with all its supports and
     * comments, in the same way saveZoneToDb handles server-side deletions.
     */
    public static void delZone(String zone_id, DbUtils db) {
        try {
            db.delete(ZoneDBBean.class, WhereBuilder.b("zone_id", "=", zone_id));
            db.delete(ZoneSupportDBBean.class, WhereBuilder.b("zone_id", "=", zone_id));
            db.delete(ZoneCommentDBBean.class, WhereBuilder.b("zone_id", "=", zone_id));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears every dynamic row of one login user and user type. Support and comment rows stay in
     * place.
     */
    public static void delZoneByType(DbUtils db, int userType, int userId) {
        try {
            db.delete(ZoneDBBean.class, WhereBuilder.b("login_user_id", "=", userId + "").and("user_type", "=", userType + ""));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * parse is matched against login_user_id and userType against the author column user_id, with
     * user_type fixed to "1". Only dynamic rows are removed; supports and comments stay.
     */
    public static void delFriendZone(DbUtils db, int parse, int userType) {
        try {
            db.delete(ZoneDBBean.class, WhereBuilder.b("login_user_id", "=", parse + "").and("user_id", "=", userType + "").and("user_type", "=", "1"));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

}
