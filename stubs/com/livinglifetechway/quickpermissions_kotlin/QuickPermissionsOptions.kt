// Stand-in for quickpermissions-kotlin's QuickPermissionsOptions (permissions): the app passes the defaults only.
package com.livinglifetechway.quickpermissions_kotlin

class QuickPermissionsOptions
