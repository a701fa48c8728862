/*
 * Starts channel purchases from a fixed product table and keeps a timestamp in a record store, so
 * isCheckDue can tell when more than CHECK_INTERVAL_MS has passed since the last saved check.
 * saveCheckTime and loadCheckTime share one buffer name and one store, writing and reading a
 * single long.
 */
package valneRen.game.channel;

import scriptAPI.core.CoreApi;
import scriptAPI.extAPI.PayApi;
import valneRen.PageController;
import valneRen.app.PayContext;

public class ChannelPayment {
   public static final long CHECK_INTERVAL_MS = 60000L;
   public static byte pendingFlag;
   /**
    * Each row holds four strings that payProduct passes to PayApi.pay in column order.
    */
   public static final String[][] PRODUCTS = new String[][]{{"YOUR_PRODUCT_ID_1", "YOUR_PAY_CODE_1", "8\u9ec4\u91d1\u5305", "1"}, {"YOUR_PRODUCT_ID_2", "YOUR_PAY_CODE_2", "40\u9ec4\u91d1\u5305", "5"}, {"YOUR_PRODUCT_ID_3", "YOUR_PAY_CODE_3", "90\u9ec4\u91d1\u5305", "10"}, {"YOUR_PRODUCT_ID_4", "YOUR_PAY_CODE_4", "180\u9ec4\u91d1\u5305", "20"}, {"YOUR_PRODUCT_ID_5", "YOUR_PAY_CODE_5", "280\u9ec4\u91d1\u5305", "30"}, {"YOUR_PRODUCT_ID_6", "YOUR_PAY_CODE_6", "480\u9ec4\u91d1\u5305", "50"}, {"YOUR_PRODUCT_ID_7", "YOUR_PAY_CODE_7", "980\u9ec4\u91d1\u5305", "100"}};
   /**
    * 0 means not yet loaded; isCheckDue loads it lazily, and it stays 0 if the store or the record
    * is missing.
    */
   public static long lastCheckTime = 0L;

   public static String getOrderInfo() {
      return PayApi.buildOrderInfo(PayContext.getParam());
   }

   /**
    * productIndex must be 0 to 6; any other value throws ArrayIndexOutOfBoundsException.
    */
   public static void payProduct(int productIndex, String extraInfo, String extraData) {
      PayApi.pay(PRODUCTS[productIndex][0], PRODUCTS[productIndex][1], PRODUCTS[productIndex][2], PRODUCTS[productIndex][3], extraInfo, extraData);
   }

   // Serializes the current time and stores it in record 7 of the store
   public static void saveCheckTime() {
      lastCheckTime = PageController.currentTime();
      CoreApi.createOutput("king_game1.3303147");
      CoreApi.writeLong("king_game1.3303147", lastCheckTime);
      // The long's bytes are taken from the buffer before it is closed, then written as the
      // record.
      byte[] data = CoreApi.toByteArray("king_game1.3303147");
      CoreApi.closeOutput("king_game1.3303147");
      CoreApi.openStore("king_game1.330314");
      CoreApi.setRecord("king_game1.330314", 7, data);
      CoreApi.closeStore("king_game1.330314");
   }

   public static boolean isCheckDue() {
      if (lastCheckTime <= 0L) {
         loadCheckTime();
      }

      // The test is strict: a check saved at time 1000 is due only from 61001.
      return PageController.currentTime() - lastCheckTime > CHECK_INTERVAL_MS;
   }

   public static void loadCheckTime() {
      if (CoreApi.storeExists("king_game1.330314")) {
         CoreApi.openStore("king_game1.330314");
         if (CoreApi.hasRecord("king_game1.330314", 7)) {
            byte[] data = CoreApi.getRecord("king_game1.330314", 7);
            if (data != null) {
               CoreApi.createInput(data, "king_game1.3303147");
               lastCheckTime = CoreApi.readLong("king_game1.3303147");
               CoreApi.closeInput("king_game1.3303147");
            }
         }
      }
   }
}
