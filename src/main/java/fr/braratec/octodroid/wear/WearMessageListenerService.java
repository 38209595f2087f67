/*
 * Receives messages from the paired wear app and turns each one into an action on the phone. Most
 * paths copy fields from the message's DataMap into an Intent and start WearHandlerService. The
 * connect path starts or stops that service, and the profiles path answers with a JSON list of
 * profiles through a WearMessageSender. Except for the connect and profiles paths, each path acts
 * only when WearHandlerService.isConnected() is true. The sender is created in onCreate and kept
 * for the service's life, so a reply waiting for a node lookup stays attached to it.
 */
package fr.braratec.octodroid.wear;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Wearable;
import com.google.android.gms.wearable.WearableListenerService;

import fr.braratec.octodroid.IntentProvider;
import fr.braratec.octodroid.config.OctoPrintProfile;
import fr.braratec.octodroid.tool.BitmapTool;
import fr.braratec.octodroid.tool.Log;
import fr.braratec.printoid.wearlibrary.specific.WearMessagePath;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ConnectedNodesListener;
import unnamed.WearMessageSender;

public class WearMessageListenerService extends WearableListenerService
		implements WearMessagePath{

	/**
	 * Created in onCreate; it holds the known connected node and any reply still waiting to be
	 * sent.
	 */
	public WearMessageSender profileSender;


	@Override
	public void onCreate() {

		super.onCreate();

		this.profileSender = new WearMessageSender(this);
	}

	@Override
	public void onMessageReceived(@NonNull MessageEvent messageEvent) {

		super.onMessageReceived(messageEvent);

		String path = messageEvent.getPath();
		// The payload is always decoded as a DataMap, even for paths such as the streaming command
		// that read nothing from it.
		DataMap dataMap = DataMap.fromByteArray(messageEvent.getData());

		Log.d("WearMsgListenerSvc", "onMessageReceived: " + path);

		// Paths not listed here are only logged and otherwise ignored.
		switch (path) {

			// From wear app

			case "/printoid/wear_print":

				// Each forwarding case checks its key first, so a message without that key starts
				// nothing.
				if(dataMap.containsKey("print_action") && (WearHandlerService.isConnected())) {

					Intent printIntent = new Intent(this, WearHandlerService.class);
					printIntent.putExtra("print_action", dataMap.getString("print_action"));

					startService(printIntent);
				}
				break;

			case "/printoid/wear_command":

				if(dataMap.containsKey("jog") && (WearHandlerService.isConnected())) {

					Intent printIntent = new Intent(this, WearHandlerService.class);
					printIntent.putExtra("jog", dataMap.getString("jog"));

					startService(printIntent);
				}
				break;

			case "/printoid/wear_custom_command":

				if(dataMap.containsKey("command_command") && (WearHandlerService.isConnected())) {

					Intent printIntent = new Intent(this, WearHandlerService.class);
					printIntent.putExtra("command_command", dataMap.getString("command_command"));
					printIntent.putExtra("command_type", dataMap.getInt("command_type"));

					startService(printIntent);
				}
				break;

			case "/printoid/wear_files":

				if(dataMap.containsKey("action") && (WearHandlerService.isConnected())) {

					Intent fileIntent = new Intent(this, WearHandlerService.class);
					fileIntent.putExtra("action", dataMap.getString("action"));
					// Only "action" is checked, so file, path and origin are copied as read and
					// may reach the handler as null.
					fileIntent.putExtra("file", dataMap.getString("file"));
					fileIntent.putExtra("path", dataMap.getString("path"));
					fileIntent.putExtra("origin", dataMap.getString("origin"));

					startService(fileIntent);
				}
				break;

			case "/printoid/wear_temperature":

				// Have any filled data ?
				if((dataMap.containsKey("fan") ||
				    dataMap.containsKey("ext0") || dataMap.containsKey("ext1") || dataMap.containsKey("ext2") || dataMap.containsKey("ext3") || dataMap.containsKey("ext4") ||
				    dataMap.containsKey("ext5") || dataMap.containsKey("ext6") || dataMap.containsKey("ext7") || dataMap.containsKey("ext8") || dataMap.containsKey("ext9") ||
				    dataMap.containsKey("bed")) &&
				   (WearHandlerService.isConnected())) {

					// Keys that were not sent are forwarded as -1, so the handler always gets all
					// twelve extras and can tell which were set; a message with only bed=60 yields
					// bed 60 and fan and ext0 to ext9 all -1.
					Intent printIntent = new Intent(this, WearHandlerService.class);

					// Get all possible data, don't return error
					printIntent.putExtra("fan", dataMap.getInt("fan", -1));
					printIntent.putExtra("ext0", dataMap.getInt("ext0", -1));
					printIntent.putExtra("ext1", dataMap.getInt("ext1", -1));
					printIntent.putExtra("ext2", dataMap.getInt("ext2", -1));
					printIntent.putExtra("ext3", dataMap.getInt("ext3", -1));
					printIntent.putExtra("ext4", dataMap.getInt("ext4", -1));
					printIntent.putExtra("ext5", dataMap.getInt("ext5", -1));
					printIntent.putExtra("ext6", dataMap.getInt("ext6", -1));
					printIntent.putExtra("ext7", dataMap.getInt("ext7", -1));
					printIntent.putExtra("ext8", dataMap.getInt("ext8", -1));
					printIntent.putExtra("ext9", dataMap.getInt("ext9", -1));
					printIntent.putExtra("bed", dataMap.getInt("bed", -1));

					startService(printIntent);
				}
				break;

			case "/printoid/wear_connect":

				if(dataMap.containsKey("connect")) {

					boolean connect = dataMap.getBoolean("connect");

					// A start request while already connected, or a stop request while
					// disconnected, matches neither branch and does nothing.
					if(connect && !(WearHandlerService.isConnected())) {

						// Select requested profile instead of the current one
						String idOfProfileToConnect = dataMap.getString("profile_id", null);

						if(!TextUtils.isEmpty(idOfProfileToConnect)) {

							// The profiles are loaded before selecting by id and saved afterwards,
							// so the choice persists for the service started below; an empty or
							// missing id keeps the current selection.
							OctoPrintProfile.load(this);
							OctoPrintProfile.selectProfile(this, idOfProfileToConnect);
							OctoPrintProfile.save(this);
						}

						Intent connectIntent = new Intent(this, WearHandlerService.class);
						// The start intent carries no extras, so the handler connects with
						// whichever profile is selected at that point.
						startService(connectIntent);
					}
					else if(!connect && (WearHandlerService.isConnected())) {

						Intent connectIntent = new Intent(this, WearHandlerService.class);
						stopService(connectIntent);
					}
				}

				else if(dataMap.containsKey("connect_printer") && (WearHandlerService.isConnected())) {

					// This branch is reached only when the message has no "connect" key; the flag
					// is passed on to the already running service.
					boolean connect = dataMap.getBoolean("connect_printer");

					Intent connectIntent = new Intent(this, WearHandlerService.class);
					connectIntent.putExtra("connect_printer", connect);
					startService(connectIntent);
				}
				break;

			case "/printoid/wear_profiles":

				if(dataMap.containsKey("get_profiles")) {

					// Each profile becomes a JSON object with id, name and icon, in list order.
					ArrayList<OctoPrintProfile.Profile> allProfiles = OctoPrintProfile.getAllProfiles();

					try {
						JSONArray jsonArray = new JSONArray();

						for(OctoPrintProfile.Profile oneProfile : allProfiles) {

							JSONObject profileJson = new JSONObject();
							profileJson.put("id", oneProfile.getProfileId());
							profileJson.put("name", oneProfile.getServerName());

							Bitmap bitmap = oneProfile.getImageThumbnail();

							if(bitmap != null) {
								// Thumbnails are scaled down through BitmapTool before being
								// serialized into the JSON string.
								bitmap = BitmapTool.scaleDown(bitmap, 75f, true);
							}

							String serializedIcon = null;

							if(bitmap != null) {
								serializedIcon = BitmapTool.serializeBitmap(bitmap);
							}

							// org.json removes a key when it is put with null, so a profile
							// without a thumbnail has no "icon" entry at all.
							profileJson.put("icon", (!TextUtils.isEmpty(serializedIcon)) ? serializedIcon : null);

							jsonArray.put(profileJson);
						}

						WearMessageSender sender = this.profileSender;

						Pair<String, String> messagePair = new Pair<>("/printoid/mobile_profiles", jsonArray.toString());

						// With a known node the reply goes out at once and any older pending reply
						// is dropped; the break leaves the switch directly.
						if(sender.connectedNode != null) {
							sender.sendMessage(messagePair);
							sender.pendingMessage = null;
							break;
						}

						// No connected node known yet: keep the message and look up the connected nodes
						sender.pendingMessage = messagePair;
						// The lookup result is handed to the listener with the sender; a newer
						// request overwrites a reply still waiting, so only the latest list is
						// kept.
						Wearable.getNodeClient(this).getConnectedNodes().addOnCompleteListener(new ConnectedNodesListener(sender, this));

						break;
					}
					catch(JSONException e) {
						// On a JSON error nothing is sent to the watch; the failure is only
						// logged.
						Log.e("WearMsgListenerSvc", "sendProfilesList.exception: "+e);
					}
				}

				else if(dataMap.containsKey("open_phone_app")) {

					// Opens the phone's home activity; no connection check is made here.
					startActivity(IntentProvider.getHomeActivityIntent(this));
				}

				break;

			case "/printoid/wear_streaming_command":

				if(WearHandlerService.isConnected()) {

					Intent streamingCommandIntent = new Intent(this, WearHandlerService.class);
					// The path string itself is used as a boolean extra key to mark the intent as
					// a streaming command.
					streamingCommandIntent.putExtra("/printoid/wear_streaming_command", true);
					startService(streamingCommandIntent);
				}
				break;
		}
	}
}
