/*
 * Builds answer choices for survey questions as KeyValueObject label/value pairs, each list
 * starting with a rating_choose prompt whose value 9 differs from every answer value. Each call
 * creates a fresh list from the context's strings, so callers may change it freely.
 */
package sa.gov.dalvorix.tawasul.ui.adapter;

import android.content.Context;

import java.util.ArrayList;

import sa.gov.dalvorix.tawasul.R;
import sa.gov.dalvorix.tawasul.model.KeyValueObject;

public class SurveyQuestionsAdapter {

    public static ArrayList<KeyValueObject> getYesNoList(Context activity) {
        ArrayList<KeyValueObject> yesNoList = new ArrayList<>();
        yesNoList.add(new KeyValueObject(activity.getString(R.string.rating_choose), 9L));
        yesNoList.add(new KeyValueObject(activity.getString(R.string.yes), 1L));
        yesNoList.add(new KeyValueObject(activity.getString(R.string.no), 0L));
        return yesNoList;
    }

    /**
     * Five answers valued 5 down to 1; the labels go rate_7, rate_8, rate_6, rate_9, rate_10, so
     * their order follows the values, not the resource names.
     */
    public static ArrayList<KeyValueObject> getSatisfactionList(Context activity) {
        ArrayList<KeyValueObject> yesNoList = new ArrayList<>();
        yesNoList.add(new KeyValueObject(activity.getString(R.string.rating_choose), 9L));
        yesNoList.add(new KeyValueObject(activity.getString(R.string.rate_7), 5L));
        yesNoList.add(new KeyValueObject(activity.getString(R.string.rate_8), 4L));
        yesNoList.add(new KeyValueObject(activity.getString(R.string.rate_6), 3L));
        yesNoList.add(new KeyValueObject(activity.getString(R.string.rate_9), 2L));
        yesNoList.add(new KeyValueObject(activity.getString(R.string.rate_10), 1L));
        return yesNoList;
    }

    /**
     * The first three answers of getSatisfactionList, with values 5, 4 and 3.
     */
    public static ArrayList<KeyValueObject> getSatisfaction2List(Context activity) {
        ArrayList<KeyValueObject> yesNoList = new ArrayList<>();
        yesNoList.add(new KeyValueObject(activity.getString(R.string.rating_choose), 9L));
        yesNoList.add(new KeyValueObject(activity.getString(R.string.rate_7), 5L));
        yesNoList.add(new KeyValueObject(activity.getString(R.string.rate_8), 4L));
        yesNoList.add(new KeyValueObject(activity.getString(R.string.rate_6), 3L));
        return yesNoList;
    }

    /**
     * The last two answers of getSatisfactionList, with values 2 and 1.
     */
    public static ArrayList<KeyValueObject> getUnSatisfactionList(Context activity) {
        ArrayList<KeyValueObject> yesNoList = new ArrayList<>();
        yesNoList.add(new KeyValueObject(activity.getString(R.string.rating_choose), 9L));
        yesNoList.add(new KeyValueObject(activity.getString(R.string.rate_9), 2L));
        yesNoList.add(new KeyValueObject(activity.getString(R.string.rate_10), 1L));

        return yesNoList;
    }
}
