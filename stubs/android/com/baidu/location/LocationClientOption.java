// Stand-in for com.baidu.location.LocationClientOption: the request settings (nothing to tune without the service).
package com.baidu.location;

public class LocationClientOption {
}
