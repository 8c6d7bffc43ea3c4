/*
 * Shows doll machines in a grid and turns a tap on a cell into a room lookup on the server.
 * getView fills each recycled cell from a BollInfo, works out a status badge from its free and
 * total strings, and attaches a click listener that calls getRoomList. The server's room reply
 * decides the path. No rooms shows a message, one room goes through enterRoom and setIntentGame to
 * RoomDetailActivity, and several rooms open BollRoomActivity with the list. roomResults,
 * enterResult and flag are shared fields written by the network callbacks and read by the later
 * steps, so those steps depend on the earlier reply having arrived.
 */
package com.bx.bx_doll.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.bx_doll.R;
import com.bx.bx_doll.activity.BollRoomActivity;
import com.bx.bx_doll.activity.RoomDetailActivity;
import com.bx.bx_doll.entity.dollList.BollInfo;
import com.bx.bx_doll.entity.enterRoom.EnterRoomClient;
import com.bx.bx_doll.entity.enterRoom.EnterRoomService;
import com.bx.bx_doll.entity.roomlList.GetRoomListClient;
import com.bx.bx_doll.entity.roomlList.GetRoomListService;
import com.bx.bx_doll.entity.roomlList.PersonInfo;
import com.bx.bx_doll.entity.roomlList.Roomnfo;
import com.bx.bx_doll.util.Constant;
import com.bx.bx_doll.util.MyApplication;
import com.bx.bx_doll.util.MyBxHttp;
import com.bx.bx_doll.util.NetUtil;
import com.bx.frame.http.HttpCallBack;
import com.bx.frame.parser.Parser;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BollGridAdapter extends BaseAdapter {
    Context mContext;
    private List<BollInfo> list;
    /**
     * People from the last successful enter-room reply, passed on as the "otherhead" extra.
     */
    private List<PersonInfo> enterResult;
    /**
     * Rooms from the last room-list reply. enterRoom and setIntentGame index into this list, not
     * into list.
     */
    private List<Roomnfo> roomResults;
    /**
     * Flag from the last enter-room reply, sent on as "flagGuide".
     */
    private int flag;
    public BollGridAdapter(Context context) {
        this.mContext = context;
        list = new ArrayList<BollInfo>();
    }

    /**
     * Keeps the caller's list itself rather than a copy, so a later addData appends into that same
     * list. A null list makes getCount return 0.
     */
    public void setData(List<BollInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void addData(List<BollInfo> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id.
        return list == null ? 0 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A fresh cell is inflated only when there is nothing to recycle, and its holder is kept
        // in the view tag for later reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.adapter_grid_boll, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BollInfo bollInfo = list.get(position);
        // A blank free string means no status, so the badge is cleared. Otherwise free is parsed
        // as a number. If free is 0 and total is a non-blank 0, the cell shows not opened. If free
        // is 0 otherwise, it shows in game on the red background, and any other free value shows
        // idle. For example, free "0" with total "" skips the first test and shows in game, while
        // free "2" with total "0" shows idle.
        if (!bollInfo.getFree().equals("")) {
            if (Integer.parseInt(bollInfo.getFree()) == 0 && bollInfo.getTotal() != null && !bollInfo.getTotal().equals("")
                    && Integer.parseInt(bollInfo.getTotal()) == 0) {
                holder.tvState.setBackground(mContext.getResources().getDrawable(R.mipmap.shouye_yuanjiao3x));
                holder.tvState.setText("未开通");
            } else if (Integer.parseInt(bollInfo.getFree()) == 0) {
                holder.tvState.setBackground(mContext.getResources().getDrawable(R.mipmap.shouye_hongyuanjiaored3x));
                holder.tvState.setText("游戏中");
            } else {
                holder.tvState.setBackground(mContext.getResources().getDrawable(R.mipmap.shouye_yuanjiao3x));
                holder.tvState.setText("空闲中");

            }
        } else {
            // The reset matters because a recycled cell still carries the previous item's badge.
            holder.tvState.setBackground(null);
            holder.tvState.setText("");
        }
        holder.tvName.setText(bollInfo.getBollname());
        holder.tvPeople.setText("共" + bollInfo.getPnum() + "人");
        holder.imgDoll.setImageURI(Uri.parse(bollInfo.getBollimg()));
        holder.tvBaseno.setText(bollInfo.getBaseonno() + "/次");
        // The machine count shows only when total parses above 1. For example, "3" shows "3台",
        // while "1", "0" or a blank total hide it. Both hide branches also clear the text for
        // recycled cells.
        if(bollInfo.getTotal() != null && !bollInfo.getTotal().equals("")){
            if(Integer.parseInt(bollInfo.getTotal()) > 1){
                holder.tvTotal.setVisibility(View.VISIBLE);
                holder.tvTotal.setText(bollInfo.getTotal()+"台");
            }else {
                holder.tvTotal.setVisibility(View.GONE);
                holder.tvTotal.setText("");
            }
        } else {
            holder.tvTotal.setVisibility(View.GONE);
            holder.tvTotal.setText("");
        }
        // A new listener is set on every bind, so a recycled cell opens the item it now shows.
        // isFastDoubleClick filters repeated quick taps.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetUtil.isFastDoubleClick()) {
                    getRoomList(position);
                    // This is stored right after the request is sent, so it is in the login state
                    // before the room reply comes back.
                    MyApplication.get(mContext).getLoginState().setBaseonno(list.get(position).getBaseonno());
                }
            }
        });
        return convertView;
    }

    /**
     * The fields are filled by ButterKnife from the annotated ids when the holder is built.
     */
    static class ViewHolder {
        @Bind(R.id.tv_machine_total)
        TextView tvTotal;
        @Bind(R.id.tv_baseno)
        TextView tvBaseno;
        @Bind(R.id.boll_state)
        TextView tvState;
        @Bind(R.id.grid_name)
        TextView tvName;
        @Bind(R.id.grid_people)
        TextView tvPeople;
        @Bind(R.id.grid_gbimg)
        SimpleDraweeView imgDoll;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Sends the auth code and the machine's systemid as bollid. Only the one status value compared
     * below is read as a room list. Any other status is handed to MyApplication.loginState, a null
     * parse result is ignored, and a network failure does nothing beyond the base callback.
     */
    public void getRoomList(final int position) {
        GetRoomListClient getRoomListClient = new GetRoomListClient();
        getRoomListClient.setAuthCode(MyApplication.get(mContext).getLoginState().getAuthCode());
        getRoomListClient.setBollid(list.get(position).getSystemid());
        MyBxHttp.getBXhttp().post("https://doll-server.example/bollAction/service.do", getRoomListClient.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                GetRoomListService entity = Parser.getSingleton()
                        .getParserServiceEntity(GetRoomListService.class, t);
                if (entity != null) {
                    if (entity.getStatus().equals("2003002")) {
                        roomResults = entity.getResults();
                        // A single room is entered directly, several are listed first
                        if(roomResults.size()==0){
                            Constant.showMessage("房间暂未开通",mContext);
                        }else if(roomResults.size()==1){
                            enterRoom(0);
                        }else{
                            // Several rooms: the list screen gets the machine's name, price, room
                            // count and id, plus the whole room list. The cast only satisfies the
                            // compiler, so the list and its Roomnfo items must really be
                            // serializable when the intent is sent.
                            Intent intent = new Intent(mContext,BollRoomActivity.class);
                            intent.putExtra(BollRoomActivity.INTENT_DOLLNAME, list.get(position).getBollname());
                            intent.putExtra(BollRoomActivity.INTENT_BASEONNO,  list.get(position).getBaseonno());
                            intent.putExtra(BollRoomActivity.INTENT_ROOMNUM,  list.get(position).getRoomnum());
                            intent.putExtra(BollRoomActivity.INTENT_ROOMID,  list.get(position).getSystemid());
                            intent.putExtra(BollRoomActivity.INTENT_ROOM_LIST, (Serializable) roomResults);
                            mContext.startActivity(intent);
                        }




                    } else {
                        MyApplication.loginState(mContext, entity);

                    }
                }

            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
            }
        });
    }
    /**
     * position indexes roomResults, and the only call here passes 0 from the single-room case. It
     * posts the room's systemid with type 1. Only the status compared below continues to
     * setIntentGame; any other status, a null parse or a failure leaves the user where they are.
     */
    private void enterRoom(final int position) {

                EnterRoomClient enterRoomClient = new EnterRoomClient();
                enterRoomClient.setAuthCode(MyApplication.get(mContext).getLoginState().getAuthCode());
                enterRoomClient.setSystemid(roomResults.get(position).getSystemid());
                enterRoomClient.setType(1);
                MyBxHttp.getBXhttp().post("https://doll-server.example/bollAction/service.do", enterRoomClient.getHttpParams(), new HttpCallBack() {
                    @Override
                    public void onSuccess(String t) {
                        super.onSuccess(t);
                        EnterRoomService entity = Parser.getSingleton()
                                .getParserServiceEntity(EnterRoomService.class, t);
                        if (entity != null) {
                            if (entity.getStatus().equals("2003004")) {
                                // These are kept in fields because setIntentGame reads them from
                                // there rather than taking them as parameters.
                                enterResult=entity.getResults();
                                flag=entity.getFlag();
                                setIntentGame(position);

                            }
                        }

                    }



                    @Override
                    public void onFailure(int errorNo, String strMsg) {
                        super.onFailure(errorNo, strMsg);
                    }
                });

    }
    /**
     * Copies the chosen room's fields into intent extras under the keys written here, so the
     * receiving screen must read the same key names. As a side effect, it also writes the room's
     * head image and username into the shared login state.
     */
    private void setIntentGame(int position) {
        Intent intent = new Intent(mContext, RoomDetailActivity.class);
        intent.putExtra("otherhead",(Serializable) enterResult );
        intent.putExtra("appointstate",roomResults.get(position).getAppointstate() );
        intent.putExtra("personal",(Serializable) roomResults.get(position).getPersonInfo());
        intent.putExtra("grab", (Serializable) roomResults.get(position).getGrabInfo());
        intent.putExtra("roomid",roomResults.get(position).getRoomid());
        intent.putExtra("systemid",roomResults.get(position).getSystemid());
        intent.putExtra("roomimg",roomResults.get(position).getRoomimg());
        intent.putExtra("state",roomResults.get(position).getState());
        intent.putExtra("guessmoney",roomResults.get(position).getGuessmoney());
        intent.putExtra("guessbrief",roomResults.get(position).getBrief());
        intent.putExtra("max",roomResults.get(position).getGuessmax());
        intent.putExtra("min",roomResults.get(position).getGuessmin());
        intent.putExtra("url",roomResults.get(position).getInfourl());
        intent.putExtra("uid",roomResults.get(position).getUid());
        intent.putExtra("username",roomResults.get(position).getUsername());
        intent.putExtra("head",roomResults.get(position).getHeadimg());
        MyApplication.get(mContext).getLoginState().setPaleyheadimg(roomResults.get(position).getHeadimg());
        MyApplication.get(mContext).getLoginState().setUsername(roomResults.get(position).getUsername());
        intent.putExtra("sort",roomResults.get(position).getSort());
        intent.putExtra("qiang",roomResults.get(position).getGstrength());
        intent.putExtra("ruo",roomResults.get(position).getLstrength());
        intent.putExtra("time",roomResults.get(position).getGameTime());
        intent.putExtra("sctream",roomResults.get(position).getCstream());
        intent.putExtra("sstream",roomResults.get(position).getSstreeam());
        intent.putExtra("money",roomResults.get(position).getMoney());
        intent.putExtra("grabrate",roomResults.get(position).getGrabrate());
        intent.putExtra("queuenum",roomResults.get(position).getQueuenum());
        intent.putExtra("guessstate",roomResults.get(position).getGuessstate());
        intent.putExtra("guesssuccess",roomResults.get(position).getGuesssuccess());
        intent.putExtra("grabnum",roomResults.get(position).getGrabnum());
        intent.putExtra("roomname",roomResults.get(position).getRoomname());
        intent.putExtra("backmusic",roomResults.get(position).getBackmusic());
        intent.putExtra("flagGuide",flag);
        // Together these flags make an existing RoomDetailActivity in the task clear the
        // activities above it and receive this intent, instead of a new copy being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        mContext.startActivity(intent);

                }

}
