/*
 * Fills each placed home-screen widget with five buttons, each opening widgetControl with a
 * different arg_dialog_action value from 1 to 5. onUpdate walks the given widget ids and calls
 * updateWidget for each one; updateWidget builds the RemoteViews, attaches one PendingIntent per
 * button and passes the result to AppWidgetManager. widgetControl reads the extra in onCreate and
 * maps 1 to the coupon dialog, 2 to the number dialog, 3 and 5 to direct calls and 4 to the
 * password dialog.
 */
package com.syrelio.sudarefill;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

public class activityWidget extends AppWidgetProvider
{

        @Override
        public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds)
        {
                // An empty id array skips the loop body, so no widget is updated.
                final int N = appWidgetIds.length;
                for (int i = 0; i < N; i++)
                {
                        int appWidgetId = appWidgetIds[i];

                        updateWidget(context, appWidgetManager, appWidgetId);
                }
        }


        @Override
        public void onEnabled(Context context)
        {
        }

        @Override
        public void onDisabled(Context context)
        {
        }

        /**
         * Static, so it can refresh one widget id without a provider instance; the same five
         * bindings are built for every id.
         */
        static void updateWidget(Context context, AppWidgetManager appWidgetManager,
                                 int appWidgetId)
        {
                // Construct the RemoteViews object
                RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.appwidget);

                // Each button opens widgetControl with its own dialog action
                Intent intent1 = new Intent(context, widgetControl.class);
				intent1.putExtra("arg_dialog_action", 1);

                // NEW_TASK is required when starting an activity from outside an activity context;
                // together with CLEAR_TASK it clears any existing task of widgetControl, so each
                // tap starts it afresh.
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // Request codes 1 to 5 keep the five PendingIntents apart: extras are not part of
                // Intent equality, so with one shared code FLAG_UPDATE_CURRENT would rewrite a
                // single PendingIntent and every button would carry the last action value.
                PendingIntent pendingIntent1 = PendingIntent.getActivity(context, 1, intent1,  PendingIntent.FLAG_UPDATE_CURRENT);
                views.setOnClickPendingIntent(R.id.widgetTopUp, pendingIntent1);
                
                Intent intent2 = new Intent(context, widgetControl.class);
				intent2.putExtra("arg_dialog_action", 2);

                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                PendingIntent pendingIntent2 = PendingIntent.getActivity(context, 2, intent2,  PendingIntent.FLAG_UPDATE_CURRENT);
                views.setOnClickPendingIntent(R.id.widgetBalance, pendingIntent2);
                
                Intent intent3 = new Intent(context, widgetControl.class);
				intent3.putExtra("arg_dialog_action", 3);

                intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                PendingIntent pendingIntent3 = PendingIntent.getActivity(context, 3, intent3,  PendingIntent.FLAG_UPDATE_CURRENT);
                views.setOnClickPendingIntent(R.id.widgetSendTopUp, pendingIntent3);
                
                Intent intent4 = new Intent(context, widgetControl.class);
				intent4.putExtra("arg_dialog_action", 4);

                intent4.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                PendingIntent pendingIntent4 = PendingIntent.getActivity(context, 4, intent4,  PendingIntent.FLAG_UPDATE_CURRENT);
                views.setOnClickPendingIntent(R.id.widgetTakeAppoint, pendingIntent4);
                
                Intent intent5 = new Intent(context, widgetControl.class);
				intent5.putExtra("arg_dialog_action", 5);

                intent5.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                PendingIntent pendingIntent5 = PendingIntent.getActivity(context, 5, intent5,  PendingIntent.FLAG_UPDATE_CURRENT);
                views.setOnClickPendingIntent(R.id.widgetPay, pendingIntent5);



                // Instruct the widget manager to update the widget
                appWidgetManager.updateAppWidget(appWidgetId, views);
        }

}
