/*
 * Exposes ItemDaysBinding.inflate as a LayoutInflater extension taking the parent and the attach
 * flag.
 */
package com.talmeren.walkman.lding.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.talmeren.walkman.databinding.ItemDaysBinding

internal val daysBindingInflater:LayoutInflater.(ViewGroup?,Boolean)-> ItemDaysBinding  = ItemDaysBinding::inflate
//LayoutInflater是layout资源文件的实例化工具类
