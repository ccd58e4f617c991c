/*
 * Told the positions of the checked tags after each change.
 */
package com.base.learning_zhongxin.flow_tag;

import java.util.List;

public interface OnTagSelectListener {
    void onItemSelect(FlowTagLayout parent, List<Integer> selectedList);
}
