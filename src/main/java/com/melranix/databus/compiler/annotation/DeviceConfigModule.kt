package com.melranix.databus.compiler.annotation

/**
 * 设备配置模块注解
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class DeviceConfigModule(
    val value: String
)
