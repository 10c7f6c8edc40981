-- 摊销凭证回写：删除凭证时摊销方案的执行次数和期间凭证随之回退 (AmorVoucherCallBack)
insert into gl_dealclass(pk_dealclass, classno, moduleid, modulgroup, classname, ispublic, modules) values('GLDEALCLASSAMOR00001', 10, 'gl', 'delete', 'nc.impl.gl.amortize.setting.AmorVoucherCallBack', 'Y', 'gl');
