/*
 * Builds LoginViewModel instances around the one LoginRepository passed in at construction, so
 * every model it creates shares that repository.
 */
package com.belsaza.nepsetrainer.modules.login.viewmodel;

public final class LoginViewModelFactory implements androidx.lifecycle.ViewModelProvider.Factory {
    private final com.belsaza.nepsetrainer.modules.login.viewmodel.LoginRepository repository;
    
    @java.lang.SuppressWarnings(value = {"unchecked"})
    @java.lang.Override
    public <T extends androidx.lifecycle.ViewModel>T create(@org.jetbrains.annotations.NotNull
    java.lang.Class<T> modelClass) {
        // Ignores modelClass, so the cast is only valid when LoginViewModel is the class
        // requested.
        return (T) new LoginViewModel(repository);
    }
    
    public LoginViewModelFactory(@org.jetbrains.annotations.NotNull
    com.belsaza.nepsetrainer.modules.login.viewmodel.LoginRepository loginRepository) {
        super();
        this.repository = loginRepository;
    }
}
