/*
 * Response whose inner FullSignBean holds two gold figures, add_gold and mine_gold_num, both kept
 * as strings.
 */
package com.lorlaro.health.modules.main.vo.response;

import com.lorlaro.health.base.CallbackBaseResponse;

public class RewardResponse extends CallbackBaseResponse {

    public FullSignBean data;

    public class FullSignBean {

        public String add_gold;
        public String mine_gold_num;
    }
}
