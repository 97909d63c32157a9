/*
 * Builds three fixed catalogues of InternetOffer entries, one per static method, and each call
 * returns a fresh ArrayList, so a caller may change its copy without affecting later calls. Every
 * entry gets three texts read from string resources (the third may be the placeholder "--"), a
 * double amount and a dial code whose trailing '#' is URI-encoded. Some texts are filled through
 * String.format with quantities given as strings such as "30" or "2.5". Nothing here checks
 * uniqueness: labels, amounts and even dial codes repeat, and list position is the only thing that
 * sets entries apart.
 */
package com.syrelio.sudarefill.models;

import android.content.Context;
import android.net.Uri;

import com.syrelio.sudarefill.R;

import java.util.ArrayList;
import java.util.List;

public class PlanCatalog {

    /**
     * Entries keep the order in which they are added; inserting or removing one shifts the
     * position of every later entry, which matters to any code that picks an offer by index.
     */
    public static List<InternetOffer> getTopUpPlans(Context context){
        List<InternetOffer> list = new ArrayList<>();
        // Uri.encode("#") turns '#' into "%23", so this code is stored as "*123*13%23"; the
        // encoding keeps the '#' from being read as a URI fragment marker if the code is placed in
        // a tel: URI.
        list.add(new InternetOffer(context.getString(R.string.ts_offer_1_label),
                context.getString(R.string.ts_half_day),
                "--",
                0.82,
                "*123*13" + Uri.encode("#")));

        list.add(new InternetOffer(context.getString(R.string.ts_day_offer_label),
                context.getString(R.string.text_one_day),
                "--",
                1.36,
                "*123*1" + Uri.encode("#")));
        list.add(new InternetOffer(context.getString(R.string.ts_week_offer_label),
                context.getString(R.string.text_week),
                "--",
                8.17,
                "*123*7" + Uri.encode("#")));

        // text_one_month_number must hold one placeholder that accepts a String; "30" fills it
        // here, and a resource with a numeric specifier such as %d would make String.format throw.
        list.add(new InternetOffer(context.getString(R.string.ts_month_offer_label),
                String.format(context.getString(R.string.text_one_month_number), "30"),
                "--",
                34.00,
                "*123*30" + Uri.encode("#")));

        // This entry and the next both dial "*123*11", so the dial code cannot serve as a unique
        // key in this list.
        list.add(new InternetOffer(String.format(context.getString(R.string.text_day_in_mb), "500"),
                context.getString(R.string.text_one_day),
                String.format(context.getString(R.string.text_calls_sms_one_day), "500"),
                8.18,
                "*123*11" + Uri.encode("#")));

        list.add(new InternetOffer(String.format(context.getString(R.string.text_week_number), "1"),
                context.getString(R.string.text_one_day),
                String.format(context.getString(R.string.mb_in_week), "1"),
                14.99,
                "*123*11" + Uri.encode("#")));

        // Quantities such as "5" are passed as strings, so the resource text decides their wording
        // and no number formatting is applied.
        list.add(new InternetOffer(String.format(context.getString(R.string.text_week_number), "5"),
                String.format(context.getString(R.string.text_one_month_number), "30"),
                String.format(context.getString(R.string.mb_in_week), "5"),
                177.00,
                "*123*1024" + Uri.encode("#")));

        // The last four entries pair up by code suffix: *123*134 (one day) goes with *123*34 (30
        // days), and *123*135 (one day) with *123*35 (30 days).
        list.add(new InternetOffer(context.getString(R.string.ts_offer_1_half_label),
                context.getString(R.string.text_one_day),
                "--",
                4.77,
                "*123*134" + Uri.encode("#")));

        list.add(new InternetOffer(context.getString(R.string.ts_offer_1_half_month_label),
                String.format(context.getString(R.string.text_one_month_number), "30"),
                "--",
                88.56,
                "*123*34" + Uri.encode("#")));

        list.add(new InternetOffer(context.getString(R.string.ts_offer_2_label),
                context.getString(R.string.text_one_day),
                "--",
                6.13,
                "*123*135" + Uri.encode("#")));

        list.add(new InternetOffer(context.getString(R.string.ts_offer_2_month_label),
                String.format(context.getString(R.string.text_one_month_number), "30"),
                "--",
                129.43,
                "*123*35" + Uri.encode("#")));
        // A new list is built on every call, so each call also re-reads every string resource; a
        // caller that needs the list repeatedly can keep the returned copy.
        return list;
    }

    /**
     * Same structure as the first catalogue, but the codes use the *4* prefix and several entries
     * share ts_month_offer_label, differing only in their third text and amount.
     */
    public static List<InternetOffer> getDataPlans(Context context){
        List<InternetOffer> list = new ArrayList<>();
        // List position does not follow the code's last number: this first entry dials *4*3, the
        // next *4*1, then *4*11, and the rest run from *4*4 to *4*10.
        list.add(new InternetOffer(context.getString(R.string.ts_offer_1_label),
                context.getString(R.string.ts_half_day),
                "--",
                0.70,
                "*4*3" + Uri.encode("#")));

        list.add(new InternetOffer(context.getString(R.string.ts_day_offer_label),
                context.getString(R.string.text_one_day),
                "--",
                1.00,
                "*4*1" + Uri.encode("#")));

        // This entry and the previous one carry the same label and one-day text; only the third
        // text (filled with "40") and the amount 0.85 against 1.00 tell them apart.
        list.add(new InternetOffer(context.getString(R.string.ts_day_offer_label),
                context.getString(R.string.text_one_day),
                String.format(context.getString(R.string.text_calls_sms_one_day), "40"),
                0.85,
                "*4*11" + Uri.encode("#")));

        list.add(new InternetOffer(context.getString(R.string.ts_week_offer_label),
                context.getString(R.string.text_week),
                String.format(context.getString(R.string.text_calls_sms_one_day), "120"),
                3.00,
                "*4*4" + Uri.encode("#")));

        // This and the five entries after it all use ts_month_offer_label with 30 days; the first
        // two fill text_calls_sms_one_day with 120 and 500, the last four fill mb_in_week with 1,
        // 5, 10 and 25.
        list.add(new InternetOffer(context.getString(R.string.ts_month_offer_label),
                String.format(context.getString(R.string.text_one_month_number), "30"),
                String.format(context.getString(R.string.text_calls_sms_one_day), "120"),
                4.60,
                "*4*5" + Uri.encode("#")));

        list.add(new InternetOffer(context.getString(R.string.ts_month_offer_label),
                String.format(context.getString(R.string.text_one_month_number), "30"),
                String.format(context.getString(R.string.text_calls_sms_one_day), "500"),
                14.00,
                "*4*6" + Uri.encode("#")));

        list.add(new InternetOffer(context.getString(R.string.ts_month_offer_label),
                String.format(context.getString(R.string.text_one_month_number), "30"),
                String.format(context.getString(R.string.mb_in_week), "1"),
                26.00,
                "*4*7" + Uri.encode("#")));

        list.add(new InternetOffer(context.getString(R.string.ts_month_offer_label),
                String.format(context.getString(R.string.text_one_month_number), "30"),
                String.format(context.getString(R.string.mb_in_week), "5"),
                86.00,
                "*4*8" + Uri.encode("#")));

        list.add(new InternetOffer(context.getString(R.string.ts_month_offer_label),
                String.format(context.getString(R.string.text_one_month_number), "30"),
                String.format(context.getString(R.string.mb_in_week), "10"),
                129.00,
                "*4*9" + Uri.encode("#")));

        list.add(new InternetOffer(context.getString(R.string.ts_month_offer_label),
                String.format(context.getString(R.string.text_one_month_number), "30"),
                String.format(context.getString(R.string.mb_in_week), "25"),
                297.00,
                "*4*10" + Uri.encode("#")));
        // Ten entries are returned, in a list owned by the caller.
        return list;
    }

    /**
     * Builds the call plans in three blocks of one-day, week and 30-day entries; within each block
     * the codes go through the *110*, *230* and *220* prefixes in that order, and each prefix has
     * its own label family.
     */
    public static List<InternetOffer> getCallPlans(Context context) {
        List<InternetOffer> list = new ArrayList<>();
        // Within one prefix the last code number counts up across the blocks: *110*1 and *110*2
        // here, *110*3 and *110*4 in the week block, *110*5 to *110*7 in the 30-day block.
        list.add(new InternetOffer(context.getString(R.string.text_sdg_local),
                context.getString(R.string.text_one_day),
                String.format(context.getString(R.string.text_calls_sms_one_day), "40"),
                1.31,
                "*110*1" + Uri.encode("#")));

        list.add(new InternetOffer(context.getString(R.string.text_sdg_local),
                context.getString(R.string.text_one_day),
                String.format(context.getString(R.string.text_calls_sms_one_day), "170"),
                4.76,
                "*110*2" + Uri.encode("#")));

        list.add(new InternetOffer(context.getString(R.string.text_kk5),
                context.getString(R.string.text_one_day),
                String.format(context.getString(R.string.text_calls_sms_one_day), "40"),
                1.36,
                "*230*1" + Uri.encode("#")));

        list.add(new InternetOffer(context.getString(R.string.text_kk5),
                context.getString(R.string.text_one_day),
                String.format(context.getString(R.string.text_calls_sms_one_day), "170"),
                4.76,
                "*230*2" + Uri.encode("#")));

        // The *220* prefix has three entries per block where the others have two or three, so its
        // codes run up to *220*9 while *110* and *230* stop at 7.
        list.add(new InternetOffer(context.getString(R.string.text_diala),
                context.getString(R.string.text_one_day),
                String.format(context.getString(R.string.text_calls_sms_one_day), "65"),
                2.4,
                "*220*1" + Uri.encode("#")));

        list.add(new InternetOffer(context.getString(R.string.text_diala),
                context.getString(R.string.text_one_day),
                String.format(context.getString(R.string.text_calls_sms_one_day), "170"),
                4.76,
                "*220*2" + Uri.encode("#")));

        list.add(new InternetOffer(context.getString(R.string.text_diala),
                context.getString(R.string.text_one_day),
                String.format(context.getString(R.string.text_calls_sms_one_day), "400"),
                10.90,
                "*220*3" + Uri.encode("#")));

        list.add(new InternetOffer(context.getString(R.string.text_sdg_local_week),
                context.getString(R.string.text_week),
                String.format(context.getString(R.string.text_calls_sms_one_day), "200"),
                8.85,
                "*110*3" + Uri.encode("#")));

        list.add(new InternetOffer(context.getString(R.string.text_sdg_local_week),
                context.getString(R.string.text_week),
                String.format(context.getString(R.string.text_calls_sms_one_day), "500"),
                21.11,
                "*110*4" + Uri.encode("#")));

        list.add(new InternetOffer(context.getString(R.string.text_kk5_week),
                context.getString(R.string.text_week),
                String.format(context.getString(R.string.text_calls_sms_one_day), "200"),
                8.85,
                "*230*3" + Uri.encode("#")));

        list.add(new InternetOffer(context.getString(R.string.text_kk5_week),
                context.getString(R.string.text_week),
                String.format(context.getString(R.string.text_calls_sms_one_day), "500"),
                21.11,
                "*230*4" + Uri.encode("#")));

        list.add(new InternetOffer(context.getString(R.string.text_diala_week),
                context.getString(R.string.text_week),
                String.format(context.getString(R.string.text_calls_sms_one_day), "300"),
                12.94,
                "*220*4" + Uri.encode("#")));

        list.add(new InternetOffer(context.getString(R.string.text_diala_week),
                context.getString(R.string.text_week),
                String.format(context.getString(R.string.text_calls_sms_one_day), "500"),
                21.11,
                "*220*5" + Uri.encode("#")));

        // The last week entry fills mb_in_week instead of text_calls_sms_one_day, so its third
        // text comes from a different resource than the other week entries.
        list.add(new InternetOffer(context.getString(R.string.text_diala_week),
                context.getString(R.string.text_week),
                String.format(context.getString(R.string.mb_in_week), "1"),
                41.55,
                "*220*6" + Uri.encode("#")));

        // "2.5" is passed as a string, so with a %s placeholder the decimal point is inserted
        // exactly as written and nothing is parsed or rounded.
        list.add(new InternetOffer(context.getString(R.string.text_sdg_local_month),
                String.format(context.getString(R.string.text_one_month_number), "30"),
                String.format(context.getString(R.string.mb_in_week), "2.5"),
                61.99,
                "*110*5" + Uri.encode("#")));

        list.add(new InternetOffer(context.getString(R.string.text_sdg_local_month),
                String.format(context.getString(R.string.text_one_month_number), "30"),
                String.format(context.getString(R.string.mb_in_week), "8"),
                190.75,
                "*110*6" + Uri.encode("#")));

        list.add(new InternetOffer(context.getString(R.string.text_sdg_local_month),
                String.format(context.getString(R.string.text_one_month_number), "30"),
                String.format(context.getString(R.string.mb_in_week), "10"),
                272.50,
                "*110*7" + Uri.encode("#")));

        list.add(new InternetOffer(context.getString(R.string.text_kk5_month),
                String.format(context.getString(R.string.text_one_month_number), "30"),
                String.format(context.getString(R.string.mb_in_week), "2.5"),
                61.99,
                "*230*5" + Uri.encode("#")));

        list.add(new InternetOffer(context.getString(R.string.text_kk5_month),
                String.format(context.getString(R.string.text_one_month_number), "30"),
                String.format(context.getString(R.string.mb_in_week), "8"),
                190.75,
                "*230*6" + Uri.encode("#")));

        list.add(new InternetOffer(context.getString(R.string.text_kk5_month),
                String.format(context.getString(R.string.text_one_month_number), "30"),
                String.format(context.getString(R.string.mb_in_week), "10"),
                272.50,
                "*230*7" + Uri.encode("#")));

        list.add(new InternetOffer(context.getString(R.string.text_diala_month),
                String.format(context.getString(R.string.text_one_month_number), "30"),
                String.format(context.getString(R.string.mb_in_week), "3"),
                80.38,
                "*220*7" + Uri.encode("#")));

        list.add(new InternetOffer(context.getString(R.string.text_diala_month),
                String.format(context.getString(R.string.text_one_month_number), "30"),
                String.format(context.getString(R.string.mb_in_week), "8"),
                190.75,
                "*220*8" + Uri.encode("#")));

        list.add(new InternetOffer(context.getString(R.string.text_diala_month),
                String.format(context.getString(R.string.text_one_month_number), "30"),
                String.format(context.getString(R.string.mb_in_week), "10"),
                272.50,
                "*220*9" + Uri.encode("#")));

        // Twenty-three entries are returned: seven one-day, seven week and nine 30-day.
        return list;
    }
}
