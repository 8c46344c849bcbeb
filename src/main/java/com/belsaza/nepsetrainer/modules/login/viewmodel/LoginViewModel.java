/*
 * Exposes the repository's user and error LiveData to the UI and forwards login requests to it,
 * holding no state beyond the repository reference.
 */
package com.belsaza.nepsetrainer.modules.login.viewmodel;

public final class LoginViewModel extends androidx.lifecycle.ViewModel {
    private final com.belsaza.nepsetrainer.modules.login.viewmodel.LoginRepository repository;
    
    @org.jetbrains.annotations.NotNull
    public final androidx.lifecycle.LiveData<com.belsaza.nepsetrainer.entity.login.UserResponse> getUserResponse() {
        return repository.getUserResponse();
    }
    
    @org.jetbrains.annotations.NotNull
    public final androidx.lifecycle.LiveData<java.lang.Error> getErrors() {
        return repository.getErrorLiveData();
    }
    
    public final void login(@org.jetbrains.annotations.NotNull
    com.belsaza.nepsetrainer.entity.login.LoginPojo loginPojo) {
        // Drops the LiveData the repository returns. Results arrive on the streams from
        // getUserResponse and getErrors.
        repository.login(loginPojo);
    }
    
    public LoginViewModel(@org.jetbrains.annotations.NotNull
    com.belsaza.nepsetrainer.modules.login.viewmodel.LoginRepository loginRepository) {
        super();
        this.repository = loginRepository;
    }
}
