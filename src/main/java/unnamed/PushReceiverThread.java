/*
 * Receive loop for the push service's UDP socket, which runs until the service reports it has
 * stopped. Each datagram is parsed into a PushMessage and its sender is compared with the local
 * addresses to set isRemotePush. The message is then dispatched on cmdId: redirect settings,
 * resending pending message ids, acknowledging, or clearing a pending entry. Commands 3 and 4 that
 * carry a new notice id are then broadcast once for each distinct id.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import cn.ralrotra.push.TuisongService;

import java.net.DatagramPacket;
import java.util.Calendar;
import java.util.Vector;

public final class PushReceiverThread extends Thread
{
	private TuisongService service;
	
	public PushReceiverThread(TuisongService service)
	{
		this.service = service;
	}
	
	public final void run()
	{
		while (TuisongService.isRunning(this.service) == true)
		{
			try
			{
				// A fresh 2048-byte buffer is made for each packet; receive blocks until a packet
				// arrives, and the whole buffer is then parsed whatever the datagram's length.
				byte[] buffer = new byte[2048];
		        DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
		        TuisongService.getSocket(this.service).receive(packet);
		        PushMessage message = new PushMessage();
			    message.parse(buffer);
			    String sourceIp = message.body.sourceIp;
			    // An empty sourceIp leaves isRemotePush at its previous value.
			    if (!sourceIp.equals(""))
			    {
			    	// a message whose source address is one of this device's own addresses is not remote
			    	Vector vector = ImageUrlBuilder.getLocalIpAddresses();
			    	boolean passPush = false;
			    	for (int i = 0; i < vector.size(); i++)
			    	{
				    	ImageUrlBuilder.logDebug("TuisongService", "LocalIP = " + (String)vector.get(i));
				    	if (((String)vector.get(i)).equals(sourceIp) == true)
				    	{
				    		TuisongService.isRemotePush = false;
				    		passPush = true;
				    	}
			    	}
			    	if (passPush == false)
			    		TuisongService.isRemotePush = true;
			    }
			    ImageUrlBuilder.logDebug("TuisongService", "recv()  msg.getCmdID() = " + (int)message.cmdId);
			    switch (message.cmdId)
			    {
			        case 1: 
			            if (message.body.redirectFlag == 1)
			            {
			            	// The redirect address is stored as bytes, and the log prints those
			            	// bytes as four dotted parts.
			            	TuisongService.setRedirectIp(this.service, ImageUrlBuilder.ipToBytes(message.body.redirectIp));
			                ImageUrlBuilder.logDebug("TuisongService", "receiver redirectIP = " + (int)TuisongService.getRedirectIp(this.service)[0] + "." + (int)TuisongService.getRedirectIp(this.service)[1] + "." + (int)TuisongService.getRedirectIp(this.service)[2] + "." + (int)TuisongService.getRedirectIp(this.service)[3]);
			                TuisongService.setRedirectPort(this.service, message.body.redirectPort);
			            }
			        break;
			        case 2: 
			          System.out.println("-------------------------------------");
			          for (int i = 0; i < TuisongService.pendingMessages.size(); i++)
			          {
			        	ImageUrlBuilder.logDebug("TuisongService", "send getMsg ID = " + ((PendingMessage)TuisongService.pendingMessages.elementAt(i)).messageId);
			            // Command 4 is sent with the pending message id as bytes, and sendTime
			            // records the send in whole seconds: 123456789 ms stores 123456.
			            TuisongService.sendMessage(this.service, (short)4, ImageUrlBuilder.longToBytes(((PendingMessage)TuisongService.pendingMessages.elementAt(i)).messageId), true, null);
			            ((PendingMessage)TuisongService.pendingMessages.elementAt(i)).sendTime = ((int)(Calendar.getInstance().getTimeInMillis() / 1000L));
			          }
			        break;
			        case 3:
			        	ImageUrlBuilder.logDebug("TuisongService", "reportMsg------MSG_MSG_RECEIVE");
					    // The received message itself is passed along with the command 3
					    // acknowledgement.
					    TuisongService.sendMessage(this.service, (short)3, null, false, message);
			        break;
			        case 4:
					    if ((message.body.notice != null) && (message.body.notice.newLastID != 0L))
			            {
			               for (int j = 0; j < TuisongService.pendingMessages.size(); j++) {
			                 // A pending entry is dropped once a notice names its id as newLastID.
			                 if (((PendingMessage)TuisongService.pendingMessages.elementAt(j)).messageId == message.body.notice.newLastID) {
			                    TuisongService.pendingMessages.remove(j);
			                 }
			               }
			            }
				     break;
			      }
				  if ((message.cmdId == 4) || (message.cmdId == 3))
				  {
					  ImageUrlBuilder.logDebug("TuisongService", "NewLastID = " + (message.body.notice != null ? message.body.notice.newLastID : 0L));
					  // Comparing with the stored last id means a repeated newLastID, such as the
					  // same notice arriving by both command 3 and command 4, is broadcast only
					  // once.
					  if ((message.body.notice != null) && (message.body.notice.newLastID != 0L) && (TuisongService.getLastId(this.service) != message.body.notice.newLastID))
					  {
						  ImageUrlBuilder.logDebug("TuisongService", "sendBroadcast action = android.cn.zhui.push" + message.body.notice.softId);
						  TuisongService.setLastId(this.service, message.body.notice.newLastID);
						  Intent intent = new Intent();
					      // The action name ends in softId, so only receivers registered for that
					      // id's action get it; the bundle copies each notice field.
					      intent.setAction("android.cn.zhui.push" + message.body.notice.softId);
					      Bundle bundle = new Bundle();
						  bundle.putInt("SCID", message.body.notice.scid);
						  bundle.putInt("SoftID", message.body.notice.softId);
						  bundle.putLong("NewLastID", message.body.notice.newLastID);
						  bundle.putString("NewContent", message.body.notice.newContent);
						  bundle.putInt("ZhuiType", message.body.notice.zhuiType);
						  bundle.putInt("ZhuiID", message.body.notice.zhuiID);
						  intent.putExtras(bundle);
						  this.service.sendBroadcast(intent);
					  }
				  }
			}
			catch (Exception e)
			{
				// A failure ends only this packet, and the loop goes on to the next receive while
				// the service runs.
				e.printStackTrace();
				ImageUrlBuilder.logError("TuisongService", "receive error");
			}
		}
	}
}
