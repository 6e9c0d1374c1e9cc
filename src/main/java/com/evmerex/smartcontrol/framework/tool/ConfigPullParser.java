/*
 * Reads the config XML resource into a list of StateCodeConfig entries. getInstance stores the
 * context, builds a new parser and parses at once, so every call rereads the resource and replaces
 * the static instance. parseData walks the pull events in order: a config start tag creates the
 * list, an item start tag creates an entry with a fresh sub list, each sub tag adds one SubBean,
 * and an item end tag appends the finished entry. getmStateList returns that list, which stays
 * null if no config tag was seen.
 */
package com.evmerex.smartcontrol.framework.tool;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.alibaba.fastjson.JSON;
import com.evmerex.smartcontrol.R;
import com.evmerex.smartcontrol.javabean.StateCodeConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

public class ConfigPullParser {

    private static Context mContext;

    public static ConfigPullParser getInstance(Context c){
        mContext = c;
        mParser = new ConfigPullParser();
        mParser.parseData(c);
        return mParser;
    }

    public List<StateCodeConfig> getmStateList() {
        return mStateList;
    }

    private static ConfigPullParser mParser = null;
    private List<StateCodeConfig> mStateList;

    /**
     * Entry and sub list of the item being read. They carry state from an item's start tag to its
     * sub tags and its end tag.
     */
    private StateCodeConfig stateConfigBean;
    private List<StateCodeConfig.SubBean> subList;

    private void parseData(Context context) {
        XmlResourceParser xmlResourceParser = context.getResources().getXml(R.xml.config);
        try {
            int event = xmlResourceParser.next();
            while (event != XmlResourceParser.END_DOCUMENT){
                switch (event){
                    case XmlResourceParser.START_TAG:
                        if ("config".equals(xmlResourceParser.getName())){
                            mStateList = new ArrayList<>();
                        }else if ("item".equals(xmlResourceParser.getName())){
                            stateConfigBean = new StateCodeConfig();
                            int count = xmlResourceParser.getAttributeCount();
                            for (int i = 0; i < count; i++) {
                                String AttrName = xmlResourceParser.getAttributeName(i);
                                String AttrVlue = xmlResourceParser.getAttributeValue(i);
                                if ("desc".equals(AttrName)){
                                    stateConfigBean.setDesc(AttrVlue);
                                }else if ("id".equals(AttrName)){
                                    stateConfigBean.setId(AttrVlue);
                                }
                            }
                            subList = new ArrayList<>();
                            stateConfigBean.setSub(subList);
                        }else if ("sub".equals(xmlResourceParser.getName())){
                            StateCodeConfig.SubBean bean = new StateCodeConfig.SubBean();
                            int count = xmlResourceParser.getAttributeCount();
                            for (int i = 0; i < count; i++) {
                                String AttrName = xmlResourceParser.getAttributeName(i);
                                String AttrVlue = xmlResourceParser.getAttributeValue(i);
                                if ("code".equals(AttrName)){
                                    bean.setCode(AttrVlue);
                                }else if ("id".equals(AttrName)){
                                    bean.setId(AttrVlue);
                                }
                            }
                            // nextText reads the element's text and leaves the parser on the sub
                            // end tag. The next() below then steps past it, so the END_TAG case
                            // never sees a sub.
                            bean.setText(xmlResourceParser.nextText());
                            subList.add(bean);
                        }
                        break;
                    case XmlResourceParser.END_TAG:
                        if ("config".equals(xmlResourceParser.getName())){
                            stateConfigBean = null;
                            subList = null;
                            LogUtil.logDebug(JSON.toJSONString(mStateList));
                        }else if ("item".equals(xmlResourceParser.getName())){
                            // The entry is appended only at its end tag, after all of its subs
                            // have been added.
                            mStateList.add(stateConfigBean);
                        }

                        break;
                }
                event = xmlResourceParser.next();
            }

        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            xmlResourceParser.close();
        }

    }
}
