package com.caltavik.android.modules.files;

import a50.e_2;

import androidx.lifecycle.m0_2;

import app.files.BaseFileFragmentViewModelFactory;

import k80.a_2;

/**
 * The four file fragment factories all take this Factory type. Each createViewModel call delegates
 * to BaseFileFragmentViewModelFactory with the handle unchanged.
 */
public final class FilesViewModelFactory implements BaseFileFragmentViewModel.Factory {
  private final BaseFileFragmentViewModelFactory component;

  FilesViewModelFactory(BaseFileFragmentViewModelFactory component) {
    this.component = component;
  }

  public static a_2<BaseFileFragmentViewModel.Factory> create(BaseFileFragmentViewModelFactory component) {
    return e_2.a(new FilesViewModelFactory(component));
  }

  @Override
  public BaseFileFragmentViewModel createViewModel(m0_2 handle) {
    return this.component.createViewModel(handle);
  }
}
