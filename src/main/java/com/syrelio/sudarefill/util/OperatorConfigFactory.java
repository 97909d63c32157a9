package com.syrelio.sudarefill.util;

import android.net.Uri;
import android.util.Log;

import com.syrelio.sudarefill.models.UssdReply;

//this class is used to intialize a UssdReply with the proper config for an operator
public class OperatorConfigFactory {
    /**
     * Matching is exact and case-sensitive. Only "zain" and "mtn" have their own branches; any
     * other name, including "Zain", gets the last set. A null name throws.
     */
    public static UssdReply createForOperator(String SetNewOperatorName) {

        UssdReply ussdCommand = null;

        Log.e("NewOperator", SetNewOperatorName);
        ussdCommand = new UssdReply();
        if (SetNewOperatorName.equals("zain")) {

            Log.i("SetNewOperatorName", "zain");
            // Uri.encode turns "#" into "%23" so it is not read as a URI fragment.
            ussdCommand.setTitle("*888" + Uri.encode("#"));
            ussdCommand.setSubtitle("123");
            ussdCommand.setPriceText("*888*%1$s");
            // Placeholders are positional, so templates can reorder and repeat arguments:
            // formatting this with "a", "b", "c" gives "*200*b*c*a*a".
            ussdCommand.setValidity("*200*%2$s*%3$s*%1$s*%1$s");
            ussdCommand.setCode("*121*%1$s");
            ussdCommand.setAmount("2999");
        } else if (SetNewOperatorName.equals("mtn")) {

            Log.i("SetNewOperatorName", "mtn");
            ussdCommand.setTitle("*141" + Uri.encode("#"));
            ussdCommand.setSubtitle("111");
            ussdCommand.setPriceText("*131*%1$s");
            ussdCommand.setValidity("*121*%1$s*%3$s*%2$s");
            ussdCommand.setCode("*122*1" + Uri.encode("#"));
            ussdCommand.setAmount("2999");

        } else {

            Log.i("SetNewOperatorName", "sudani");
            ussdCommand.setTitle("*222" + Uri.encode("#"));
            ussdCommand.setSubtitle("120");
            ussdCommand.setPriceText("*222*%1$s");
            ussdCommand.setValidity("*303*%3$s*%1$s*%2$s");
            ussdCommand.setCode("*600*%1$s");
            ussdCommand.setAmount("29999");

        }
        // These templates are the same for every operator and are set after the branch.
        ussdCommand.setUsage("*3131*%1$s*%2$s#");
        ussdCommand.setExtra("*1000*%1$s*أ#");
        ussdCommand.setNote("*0000*%1$s*%2$s*%3$s*%4$s#");
        ussdCommand.setUssd("*3131*%1$s*%2$s#");
        ussdCommand.setStatus("*9200*%1$s*%3$s*%2$s*%4$s#");
        ussdCommand.setReference("*3333*%1$s*%2$s*%3$s#");
        return ussdCommand;
    }
}
