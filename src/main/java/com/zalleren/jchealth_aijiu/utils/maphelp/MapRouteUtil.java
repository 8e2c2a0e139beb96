/*
 * Builds route-planning deep links for the Gaode, Baidu and Tencent map apps, and a Google Maps
 * URL, then starts an activity to view that link so the external app plans the route. Public
 * wrappers fix the travel mode and default arguments, then delegate to a shared builder for each
 * provider, which appends optional query parameters only when they are non-empty.
 * getInstalledMapApps uses isInstalled to fill a static cache of display names and package names
 * once. showMapByWalkDialog reads that cache and then picks Gaode or Google according to
 * Utils.isZh.
 */
package com.zalleren.jchealth_aijiu.utils.maphelp;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 跳转第三方地图进行路线规划
 */
public class MapRouteUtil
{
    /**
     * Cached display names of the detected map apps. It stays null until the first
     * getInstalledMapApps call and is never rebuilt afterwards, so an app installed later is not
     * seen.
     */
    private static List<String> installedAppsName;
    public static String GAODE_MAP = "com.autonavi.minimap";
    public static String GOOGLE_MAP = "com.google.android.apps.maps";
    /**
     * Package names, filled in the same order as installedAppsName so index i refers to the same
     * app in both lists.
     */
    private static List<String> installedAppList;


    /**
     * 检查安装的地图应用
     */
    public static List<String> getInstalledMapApps(Context context)
    {
        // Returns the cached list on every call after the first, which skips the package scan that
        // isInstalled does.
        if (installedAppsName != null)
        {
            return installedAppsName;
        }
        // 服务商名称
        installedAppList = new ArrayList<>();
        // Both lists are reset together before the checks, so the indexes of the two lists stay
        // aligned.
        installedAppsName = new ArrayList<>();
        // 判断设备中是否安装高德地图
        if (isInstalled(context, GAODE_MAP))
        {
            installedAppsName.add("高德地图");
            installedAppList.add(GAODE_MAP);
        }
        // 判断设备中是否安装谷歌地图
        if (isInstalled(context, GOOGLE_MAP))
        {
            installedAppsName.add("谷歌地图");
            installedAppList.add(GOOGLE_MAP);
        }
        return installedAppsName;
    }


    /**
     * 跳转至高德徒步导航界面
     *
     * @param dName   终点名称
     * @param dlat    终点纬度
     * @param dlon    终点经度
     * @see #toGaoDeRoute(Context, String, String, String, String, String, String, String, String, String, String, String)
     */
    public static void toGaoDeByWalk(Context context, String dName, double dlat, double dlon)
    {
        // The coordinates become strings through Double.toString, and the start parameters are
        // left null so the link has only a destination. This passes "2" as t, while the drive
        // variant passes "0".
        toGaoDeRoute(context, context.getString(R.string.app_name), null,
                null, null, null, null, dlat + "", dlon + "", dName, "0", "2");
    }


    /**
     * 跳转至高德驾车导航界面
     *
     * @param dName   终点名称
     * @param dlat    终点纬度
     * @param dlon    终点经度
     * @see #toGaoDeRoute(Context, String, String, String, String, String, String, String, String, String, String, String)
     */
    public static void toGaoDeByDrive(Context context, String dName, double dlat, double dlon)
    {
        toGaoDeRoute(context, context.getString(R.string.app_name), null,
                null, null, null, null, dlat + "", dlon + "", dName, "0", "0");
    }


    /**
     * 统一处理跳转到高德地图
     *
     * @param context           上下文
     * @param sourceApplication 第三方调用应用名称
     * @param sid               选填 起点POIID
     * @param slat              选填 起点纬度
     * @param slon              选填 起点经度
     * @param sname             选填 起点名字
     * @param did               选填 终点POIID
     * @param dlat              终点纬度
     * @param dlon              终点经度
     * @param dName             终点名字
     * @param dev               坐标系参数
     * @param t                 路线策略参数
     */
    public static void toGaoDeRoute(Context context, String sourceApplication, String sid, String slat,
                                    String slon, String sname, String did, String dlat, String dlon, String dName,
                                    String dev, String t)
    {
        // sourceApplication is always written first. The optional start fields (sid, slat, slon,
        // sname, did) below are appended only when TextUtils.isEmpty is false, so null and "" both
        // omit the key.
        StringBuffer stringBuffer = new StringBuffer()
                .append("androidamap://route/plan?sourceApplication=")
                .append(sourceApplication);
        if (!TextUtils.isEmpty(sid))
        {
            stringBuffer.append("&sid=")
                    .append(sid);
        }
        if (!TextUtils.isEmpty(slat))
        {
            stringBuffer.append("&slat=")
                    .append(slat);
        }
        if (!TextUtils.isEmpty(slon))
        {
            stringBuffer.append("&slon=")
                    .append(slon);
        }
        if (!TextUtils.isEmpty(sname))
        {
            stringBuffer.append("&sname=")
                    .append(sname);
        }
        if (!TextUtils.isEmpty(did))
        {
            stringBuffer.append("&did=")
                    .append(did);
        }
        // The destination, dev and t are appended without any check, so a null value here is
        // written as the literal text null. Values are not URL-encoded.
        stringBuffer.append("&dlat=")
                .append(dlat)
                .append("&dlon=")
                .append(dlon)
                .append("&dName=")
                .append(dName)
                .append("&dev=")
                .append(dev)
                .append("&t=")
                .append(t);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse(stringBuffer.toString()));
        // If no installed app handles the scheme, startActivity throws ActivityNotFoundException,
        // which is not caught here. Callers can use isInstalled first to avoid this.
        context.startActivity(intent);
    }


    /**
     * 跳转百度地图导航
     *
     * @param context            上下文
     * @param origin             起点名称
     * @param destination        终点名称
     * @param mode               导航模式，如 driving、walking
     * @param region             选填。导航区域
     * @param originRegion       选填。起点区域
     * @param destinationRegion  选填。终点区域
     * @param sy                 选填。公交搜索策略
     * @param index              选填。公交方案序号
     * @param target             选填。是否显示详情页
     * @param coordType          选填。坐标类型，如 gcj02
     */
    private static void toBaiDuDirection(Context context, String origin, String destination, String mode,
                                         String region, String originRegion, String destinationRegion,
                                         String sy, String index, String target, String coordType)
    {
        // mode is always appended. The other keys follow only when non-empty, and their Java names
        // are mapped to snake_case keys such as origin_region and coord_type.
        StringBuffer stringBuffer = new StringBuffer()
                .append("baidumap://map/direction?mode=")
                .append(mode);
        boolean isSetOrigin = false;
        if (!TextUtils.isEmpty(origin))
        {
            stringBuffer.append("&origin=" + origin);
            isSetOrigin = true;
        }
        boolean isSetDestination = false;
        if (!TextUtils.isEmpty(destination))
        {
            stringBuffer.append("&destination=" + destination);
            isSetDestination = true;
        }
        // A link needs at least an origin or a destination. If both are empty, the method logs an
        // error and returns without starting an activity.
        if (!isSetOrigin && !isSetDestination)
        {
            Log.e("MapRouteUtil", "请输入起点或目的地");
            return;
        }
        if (!TextUtils.isEmpty(region))
        {
            stringBuffer.append("&region=" + region);
        }
        if (!TextUtils.isEmpty(originRegion))
        {
            stringBuffer.append("&origin_region=" + originRegion);
        }
        if (!TextUtils.isEmpty(destinationRegion))
        {
            stringBuffer.append("&destination_region=" + destinationRegion);
        }
        if (!TextUtils.isEmpty(sy))
        {
            stringBuffer.append("&sy=" + sy);
        }
        if (!TextUtils.isEmpty(index))
        {
            stringBuffer.append("&index=" + index);
        }
        if (!TextUtils.isEmpty(target))
        {
            stringBuffer.append("&target=" + target);
        }
        if (!TextUtils.isEmpty(coordType))
        {
            stringBuffer.append("&coord_type=" + coordType);
        }
        Intent intent = new Intent();
        intent.setData(Uri.parse(stringBuffer.toString()));
        context.startActivity(intent);
    }


    /**
     * @param dName   终点名称
     * @see #toBaiDuNavi(Context, String, String)
     */
    public static void toBaiDuByWalk(Context context, String dName)
    {
        toBaiDuNavi(context, dName, "walking");
    }


    /**
     * @param dName   终点名称
     * @see #toBaiDuNavi(Context, String, String)
     */
    public static void toBaiDuByDrive(Context context, String dName)
    {
        toBaiDuNavi(context, dName, "driving");
    }


    /**
     * 跳转至百度导航界面
     *
     * @param dName   终点名称
     * @param mode    导航模式，为空时使用 driving
     */
    public static void toBaiDuNavi(Context context, String dName, String mode)
    {
        // Both null and "" fall back to driving.
        if (TextUtils.isEmpty(mode))
        {
            mode = "driving";
        }
        toBaiDuDirection(context, "", dName, mode, "",
                null, null, null, null, null, "gcj02");
    }


    /**
     * 跳转腾讯步行路线规划界面
     *
     * @param from       起点描述
     * @param from_coord 起点坐标
     * @param to         终点描述
     * @param to_coord   终点坐标
     */
    public static void toTenCentByWalk(Context context, String from, String from_coord, String to, String to_coord)
    {
        toTenCent(context, "walk", from, from_coord, to, to_coord);
    }


    /**
     * 跳转腾讯驾车路线规划界面
     *
     * @param from       起点描述
     * @param from_coord 起点坐标
     * @param to         终点描述
     * @param to_coord   终点坐标
     */
    public static void toTenCentByDrive(Context context, String from, String from_coord, String to, String to_coord)
    {
        toTenCent(context, "drive", from, from_coord, to, to_coord);
    }


    /**
     * 跳转腾讯路线规划界面
     *
     * @param type       规划路线类型，为空时使用 drive
     * @param from       起点的文字描述
     * @param from_coord 起点的坐标
     * @param to         终点的文字描述
     * @param to_coord   终点的坐标
     */
    public static void toTenCent(Context context, String type, String from, String from_coord
            , String to, String to_coord)
    {
        StringBuffer stringBuffer = new StringBuffer();
        // 拼接规划路线类型
        if (TextUtils.isEmpty(type))
        {
            type = "drive";
        }
        // An empty type has already been replaced by drive above, so the type key is always
        // present.
        stringBuffer.append("qqmap://map/routeplan")
                .append("?type=")
                .append(type);
        // 拼接from
        if (!TextUtils.isEmpty(from))
        {
            stringBuffer.append("&from=" + from);
        }
        // 拼接from_coord
        if (!TextUtils.isEmpty(from_coord))
        {
            // The from_coord argument is written under the key fromcoord, and to_coord below is
            // written as tocoord.
            stringBuffer.append("&fromcoord=" + from_coord);
        }
        // 拼接to
        if (!TextUtils.isEmpty(to))
        {
            stringBuffer.append("&to=" + to);
        }
        // 拼接to_coord
        if (!TextUtils.isEmpty(to_coord))
        {
            stringBuffer.append("&tocoord=" + to_coord);
        }
        toTenCentNavi(context, stringBuffer.toString());
    }


    /**
     * 跳转腾讯自定义路线规划界面
     *
     * @param url 地址
     */
    private static void toTenCentNavi(Context context, String url)
    {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }


    /**
     * 跳转腾讯驾车路线规划界面（使用固定的终点地址，传入参数不参与跳转）
     */
    public static void toTenCentNavi(Context context, String from, String from_coord, String to)
    {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("qqmap://map/routeplan?type=drive");
        stringBuffer.append(from);
        if (!TextUtils.isEmpty(from_coord))
        {
            stringBuffer.append(from_coord);
        }
        if (!TextUtils.isEmpty(to))
        {
            stringBuffer.append(to);
        }
        Uri uri = Uri.parse("qqmap://map/routeplan?type=drive&to=国家大剧院&tocoord=39.907380,116.388501");
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        //qqmap是腾讯地图的协议头
        intent.setData(uri);
        context.startActivity(intent);
    }


    /**
     * 跳转地图
     *
     * @param fromLatitude  起点纬度
     * @param fromLongitude 起点经度
     * @param toLatitude    终点纬度
     * @param toLongitude   终点经度
     */
    public static void showMapByWalkDialog(final Context context, double fromLatitude, double fromLongitude,
                                           double toLatitude, double toLongitude)
    {
        // Called for its side effect of filling the installedAppsName cache that the next check
        // reads.
        getInstalledMapApps(context);
        if (null == installedAppsName || installedAppsName.isEmpty())
        {
            Toast.makeText(context, context.getString(R.string.not_map), Toast.LENGTH_LONG).show();
            return;
        }
        // Only one app is tried in each branch. For example, if only Google Maps is installed and
        // Utils.isZh returns true, the user gets the not_map_gaode toast, even though the
        // installed list is not empty.
        if (Utils.isZh(context))
        {
            if (MapRouteUtil.isInstalled(context, MapRouteUtil.GAODE_MAP))
            {
                // android 高德地图API路线：
                try
                {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    // Unlike toGaoDeRoute, this link uses the amapuri scheme. The start and end
                    // names come from string resources rather than from arguments, and the route
                    // strategy t is fixed at 0.
                    intent.setData(Uri
                            .parse("amapuri://route/plan/?sid=&" + "slat=" + fromLatitude + "&slon=" + fromLongitude + "&sname="
                                    + context.getString(R.string.my_loction) + "&did=&dlat=" + toLatitude + "&dlon=" + toLongitude + "&" +
                                    "dname=" + context.getString(R.string.devices_loction) + "&dev=0&t=0"));
                    context.startActivity(intent);
                } catch (Exception e)
                {
                    // Any failure to start the activity, such as no handler for the link, is only
                    // printed and not shown to the user.
                    e.printStackTrace();
                }
            } else
            {
                Toast.makeText(context, context.getString(R.string.not_map_gaode),
                        Toast.LENGTH_SHORT).show();
            }
        } else
        {
            if (MapRouteUtil.isInstalled(context, MapRouteUtil.GOOGLE_MAP))
            {
                // android 谷歌地图API路线：
                String uri = "http://ditu.google.cn/maps?f=d&source=sd&saddr=" + fromLatitude + "," + fromLongitude + "&daddr=" + toLatitude + "," + toLongitude + "&hl=en";
                // The saddr and daddr parameters each carry one "latitude,longitude" pair built
                // from the double arguments.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                intent.addFlags(0);
                // Naming the component explicitly sends the intent straight to the Maps activity
                // instead of letting the system choose an app for the URL.
                intent.setClassName("com.google.android.apps.maps",
                        "com.google.android.maps.MapsActivity");
                context.startActivity(intent);
            } else
            {
                Toast.makeText(context, context.getString(R.string.not_map_google), Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * 判断指定应用是否已安装
     *
     * @param packageName 应用包名
     */
    public static boolean isInstalled(Context context, String packageName)
    {
        // 判断包名是否为空
        if (packageName == null || packageName.isEmpty())
        {
            // A null or empty package name returns false without asking the PackageManager.
            return false;
        }
        boolean isInstalled = false;
        // 获取设备中所有应用程序的信息
        List<ApplicationInfo> installedApplicationList = context.getPackageManager().getInstalledApplications(0);
        // Does a linear scan over every application that getInstalledApplications(0) returns, and
        // stops at the first exact package-name match.
        for (ApplicationInfo applicationInfo : installedApplicationList)
        {
            if (packageName.equals(applicationInfo.packageName))
            {
                isInstalled = true;
                break;
            }
        }
        return isInstalled;
    }
}
