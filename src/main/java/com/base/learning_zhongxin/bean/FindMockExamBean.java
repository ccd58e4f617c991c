/* Reply of FindMockExam: exam score history. */
package com.base.learning_zhongxin.bean;

import com.base.learning_zhongxin.base.BaseBean;
import java.util.List;

/**
 * Extends the project BaseBean and adds only the data wrapper, so its fields sit beside whatever
 * BaseBean holds.
 */
public class FindMockExamBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Wraps the record list one level below data; a null or empty list is handed back as is, with
     * no default.
     */
    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            /**
             * isPass, sumScore and createTime are all Strings, so any score arithmetic or pass
             * test needs parsing or a string comparison at the caller.
             */
            private String isPass;
            private String sumScore;
            private String createTime;

            public String getIsPass() {
                return isPass;
            }

            public String getSumScore() {
                return sumScore;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
