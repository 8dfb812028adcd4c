/*
 * Extends CallbackBaseResponse and carries its payload in an inner SignBean, which holds two
 * boolean flags plus signed and gold values kept as strings.
 */
package com.lorlaro.health.modules.main.vo.response;

import com.lorlaro.health.base.CallbackBaseResponse;

public class DaySignResponse  extends CallbackBaseResponse {

    public SignBean data;



    public class SignBean {

        public boolean signed_else;
        public String signed;
        public boolean is_received;
        public String add_gold;
        public String mine_gold_num;
    }
}
